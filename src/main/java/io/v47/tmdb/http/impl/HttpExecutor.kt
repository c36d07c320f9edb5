/*
 * Issues GET requests and turns each JSON reply into one typed value delivered through a
 * Flow.Publisher. get fixes the target type as a TypeReference and passes a query builder to send.
 * send starts the query with api_key and sends nothing until a subscriber arrives. A status of 400
 * or above, or a parse failure, ends the stream with an error.
 */
package io.v47.tmdb.http.impl

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.*
import com.fasterxml.jackson.module.kotlin.*
import com.neovisionaries.i18n.LocaleCode
import java.net.*
import java.net.http.*
import java.util.concurrent.*

/**
 * Each publisher sends its GET when subscribed to.
 */
class HttpExecutor(
  private val apiKey: String,
  private val baseUrl: String = "https://api.themoviedb.org/3"
) {

  private val client = HttpClient.newHttpClient()

  // TMDB's JSON is snake_case, with ISO names for language and country.
  private val mapper = jacksonMapperBuilder()
    .findAndAddModules()
    .propertyNamingStrategy(object : PropertyNamingStrategies.SnakeCaseStrategy() {
      // Only the exact names language and country are renamed; every other name gets plain
      // snake_case, e.g. totalPages becomes total_pages.
      override fun translate(name: String) =
        mapOf("language" to "iso_639_1", "country" to "iso_3166_1")[name] ?: super.translate(name)
    })
    .enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS)
    .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    .build()

  inline fun <reified T> get(path: String, noinline request: Request.() -> Unit = {}): Flow.Publisher<T> =
    send(path, jacksonTypeRef(), request)

  inline fun <reified T> getWithPageAndLanguage(
    path: String,
    page: Int?,
    language: LocaleCode?,
    noinline request: Request.() -> Unit
  ): Flow.Publisher<T> =
    get(path) {
      // A null page or language adds nothing. The caller's builder runs last, so the query order
      // is page, then language, then the caller's arguments.
      page?.let { queryArg("page", it) }
      language?.let { queryArg("language", it) }
      request()
    }

  @PublishedApi
  internal fun <T> send(path: String, type: TypeReference<T>, build: Request.() -> Unit) =
    Flow.Publisher<T> { subscriber ->
      val request = Request(path, "api_key=$apiKey").apply(build)
      val publisher = SubmissionPublisher<T>()
      // Subscribing before sending matters, because SubmissionPublisher drops items submitted
      // while it has no subscribers.
      publisher.subscribe(subscriber)
      val get = HttpRequest.newBuilder(URI("$baseUrl${request.path}?${request.query}")).build()
      client.sendAsync(get, HttpResponse.BodyHandlers.ofString())
        .thenApply {
          // error throws with the raw body as its message, so an error reply is never parsed.
          if (it.statusCode() >= 400) error(it.body())
          mapper.readValue(it.body(), type)
        }
        .whenComplete { value, error ->
          if (error != null) return@whenComplete publisher.closeExceptionally(error.cause ?: error)
          publisher.submit(value)
          publisher.close()
        }
    }

  class Request(internal var path: String, internal var query: String) {
    /**
     * For example, pathVar("id", 1721) turns /keyword/{id} into /keyword/1721; unlike queryArg,
     * the value is inserted without encoding.
     */
    fun pathVar(name: String, value: Any) { path = path.replace("{$name}", "$value") }
    /**
     * The value is UTF-8 form-encoded, e.g. LocaleCode.de_DE yields &language=de-DE.
     */
    fun queryArg(name: String, value: Any) { query += "&$name=" + URLEncoder.encode("$value", Charsets.UTF_8) }
  }

}
