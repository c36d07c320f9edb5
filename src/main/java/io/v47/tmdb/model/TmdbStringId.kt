/*
 * Marks models whose nullable id is a String instead of an Int.
 */
package io.v47.tmdb.model

interface TmdbStringId {
    val id: String?
}
