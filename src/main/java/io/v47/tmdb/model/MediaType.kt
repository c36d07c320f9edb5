/*
 * Lists two media kinds; the mapper matches JSON "tv" case-insensitively.
 */
package io.v47.tmdb.model

enum class MediaType {
    MOVIE,
    TV,
}
