/*
 * Pairs a country with its time zone names, empty by default.
 */
package io.v47.tmdb.model

import com.neovisionaries.i18n.CountryCode

data class Timezones(
    val country: CountryCode?,
    val zones: List<String> = emptyList(),
) : TmdbType()
