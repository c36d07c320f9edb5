/*
 * Describes one review with a string id, its author and author details, content, language, the
 * reviewed media and its creation and update instants.
 */
package io.v47.tmdb.model

import com.neovisionaries.i18n.LanguageCode
import java.time.Instant

data class ReviewDetails @JvmOverloads constructor(
    override val id: String?,
    val author: String?,
    val authorDetails: ReviewAuthorDetails?,
    val content: String?,
    val language: LanguageCode?,
    val mediaId: Int?,
    val mediaTitle: String?,
    val mediaType: MediaType?,
    val url: String?,
    val createdAt: Instant?,
    val updatedAt: Instant?,
) : TmdbType(), TmdbStringId
