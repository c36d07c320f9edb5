/*
 * Marks models whose nullable id is an Int, such as Keyword.
 */
package io.v47.tmdb.model

interface TmdbIntId {
    val id: Int?
}
