/*
 * Builds keyword lookups by passing a path template and its arguments to the shared HttpExecutor,
 * returning a Flow.Publisher of the model type.
 */
package io.v47.tmdb.api

import com.neovisionaries.i18n.LocaleCode
import io.v47.tmdb.http.impl.HttpExecutor
import io.v47.tmdb.model.Keyword
import io.v47.tmdb.model.KeywordMovies
import java.util.concurrent.Flow

class KeywordApi(
  private val http: HttpExecutor
) {

  fun details(
    keywordId: Int
  ): Flow.Publisher<Keyword> =
    http.get("/keyword/{keyword_id}") {
      pathVar("keyword_id", keywordId)
    }

  fun movies(
    keywordId: Int,
    page: Int? = null,
    language: LocaleCode? = null,
    includeAdult: Boolean? = null
  ): Flow.Publisher<KeywordMovies> =
    // page and language are added as query args by getWithPageAndLanguage
    http.getWithPageAndLanguage("/keyword/{keywordId}/movies", page, language) {
      // The name must match the braces in the template, which here is keywordId rather than
      // keyword_id.
      pathVar("keywordId", keywordId)
      // When includeAdult is null, include_adult is left out of the query.
      includeAdult?.let { queryArg("include_adult", it) }
    }

}
