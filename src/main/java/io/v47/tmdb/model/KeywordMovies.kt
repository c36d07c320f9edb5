/*
 * Holds one page of movie results with paging totals; results falls back to an empty list when the
 * JSON omits it.
 */
package io.v47.tmdb.model

data class KeywordMovies(
    override val id: Int?,
    val page: Int?,
    val results: List<Movie> = emptyList(),
    val totalPages: Int?,
    val totalResults: Int?,
) : TmdbType(), TmdbIntId {

    data class Movie @JvmOverloads constructor(
        override val id: Int?,
        val title: String?,
        val adult: Boolean?,
    ) : TmdbType(), TmdbIntId

}
