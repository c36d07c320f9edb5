/*
 * Holds the translations for one person, keyed by an integer id; each entry pairs a language and
 * country with a translated name, English name and biography.
 */
package io.v47.tmdb.model

import com.neovisionaries.i18n.CountryCode
import com.neovisionaries.i18n.LanguageCode

data class PersonTranslations(
    override val id: Int?,
    val translations: List<PersonTranslation> = emptyList(),
) : TmdbType(), TmdbIntId {

    data class PersonTranslation @JvmOverloads constructor(
        val language: LanguageCode?,
        val country: CountryCode?,
        val name: String?,
        val data: PersonTranslationData?,
        val englishName: String?,
    ) : TmdbType() {

        data class PersonTranslationData @JvmOverloads constructor(
            val biography: String?,
        ) : TmdbType()

    }

}
