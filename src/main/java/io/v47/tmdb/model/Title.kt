/*
 * Holds a title string with its country and type, all nullable.
 */
package io.v47.tmdb.model

import com.neovisionaries.i18n.CountryCode

data class Title @JvmOverloads constructor(
    val title: String?,
    val country: CountryCode?,
    val type: String?,
) : TmdbType()
