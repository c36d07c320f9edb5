/*
 * Holds a review author's name, username, avatar path and rating, each nullable.
 */
package io.v47.tmdb.model

data class ReviewAuthorDetails @JvmOverloads constructor(
    val name: String?,
    val username: String?,
    val avatarPath: String?,
    val rating: Double?,
) : TmdbType()
