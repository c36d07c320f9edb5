/*
 * Tests the keyword API and the JSON mapping against a local HTTP server. The server replies with
 * the status and json a test set last, and it records each request URI so tests can assert paths
 * and query order.
 */
package io.v47.tmdb

import com.neovisionaries.i18n.*
import com.sun.net.httpserver.HttpServer
import io.v47.tmdb.api.KeywordApi
import io.v47.tmdb.http.impl.HttpExecutor
import io.v47.tmdb.model.*
import java.net.InetSocketAddress
import java.time.Instant
import java.util.concurrent.*
import kotlin.test.*

class TmdbTest {
  private var status = 200
  private var json = ""
  private var uri = ""
  // Port 0 lets the OS choose a free port, and every path goes to the one handler.
  private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
    createContext("/") {
      uri = "${it.requestURI}"
      // A length of 0 means a chunked body, so the reply can be of any size.
      it.sendResponseHeaders(status, 0)
      it.responseBody.use { body -> body.write(json.toByteArray()) }
    }
    start()
  }
  private val http = HttpExecutor("key", "http://localhost:${server.address.port}")
  private val api = KeywordApi(http)

  @AfterTest
  fun stop() = server.stop(0)

  // Requests one item and completes the future with it. The 10 second limit fails the test instead
  // of hanging, and stream errors come back wrapped in ExecutionException.
  private fun <T> Flow.Publisher<T>.first() = CompletableFuture<T>().also { result ->
    subscribe(object : Flow.Subscriber<T> {
      override fun onSubscribe(subscription: Flow.Subscription) = subscription.request(1)
      override fun onNext(item: T) { result.complete(item) }
      override fun onError(error: Throwable) { result.completeExceptionally(error) }
      override fun onComplete() {}
    })
  }.get(10, TimeUnit.SECONDS)

  @Test
  fun details() {
    json = """{"id":1721,"name":"fight"}"""
    assertEquals(Keyword(1721, "fight"), api.details(1721).first())
    assertEquals("/keyword/1721?api_key=key", uri)

    // A 404 fails the publisher with the body as its message, which get wraps in
    // ExecutionException.
    status = 404
    json = """{"status_message":"Not found."}"""
    val error = assertFailsWith<ExecutionException> { api.details(0).first() }
    assertContains("${error.cause}", "Not found.")
  }

  @Test
  fun movies() {
    // total_results is absent, so totalResults ends up null.
    json = """{"id":1,"page":2,"results":[{"id":550,"title":"Fight Club","adult":false}],"total_pages":3}"""
    assertEquals(
      KeywordMovies(1, 2, listOf(KeywordMovies.Movie(550, "Fight Club", false)), 3, null),
      api.movies(1, 2, LocaleCode.de_DE, true).first()
    )
    assertEquals("/keyword/1/movies?api_key=key&page=2&language=de-DE&include_adult=true", uri)
    // Without a page or language, only api_key remains in the query.
    api.movies(1).first()
    assertEquals("/keyword/1/movies?api_key=key", uri)
  }

  @Test
  fun modelsReadTmdbJson() {
    // Exercises the iso_639_1 and iso_3166_1 renaming into LanguageCode and CountryCode values.
    json = """{"id":1,"translations":[{"iso_639_1":"en","iso_3166_1":"US","english_name":"English"}]}"""
    val translation = PersonTranslations.PersonTranslation(LanguageCode.en, CountryCode.US, null, null, "English")
    assertEquals(PersonTranslations(1, listOf(translation)), http.get<PersonTranslations>("/").first())

    json = """{"id":"5b","iso_639_1":"en","media_type":"tv","author_details":{"avatar_path":"/a"},
      "created_at":"1970-01-01T00:00:00Z"}"""
    with(http.get<ReviewDetails>("/").first()) {
      assertEquals(listOf("5b", LanguageCode.en, MediaType.TV, Instant.EPOCH), listOf(id, language, mediaType, createdAt))
      assertEquals(ReviewAuthorDetails(null, null, "/a", null), authorDetails)
    }

    // The second entry has no zones, so that value comes from Timezones' own default.
    json = """[{"iso_3166_1":"AD","zones":["Europe/Andorra"]},{"iso_3166_1":"AQ"}]"""
    assertEquals(
      listOf(Timezones(CountryCode.AD, listOf("Europe/Andorra")), Timezones(CountryCode.AQ)),
      http.get<List<Timezones>>("/").first()
    )
  }

  @Test
  fun sessionsNameTheirParameter() =
    assertEquals(listOf("session_id", "guest_session_id"), listOf(Session.Id(""), Session.Guest("")).map { it.property })
}
