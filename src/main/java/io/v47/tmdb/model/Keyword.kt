/*
 * Holds a keyword's numeric id and name; both may be null.
 */
package io.v47.tmdb.model

data class Keyword @JvmOverloads constructor(
    override val id: Int?,
    val name: String?,
) : TmdbType(), TmdbIntId
