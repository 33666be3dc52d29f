/*
 * Stand-in for the Storyteller SDK's back end (a vendor service that can't be had here): a
 * loopback HTTP server on a free port, serving the seed data in
 * stubs/storyteller/resources/storyteller (seed.json, media/). Point the SDK at it with
 * StorytellerBackend.baseUrl in the SDK's preference PreferenceServiceImpl.KEY_API_BASE_URL.
 *
 *   GET /api/settings                  the settings of the API key (x-storyteller-api-key)
 *   GET /api/stories?categories=a,b    stories in any of the categories (all when none given)
 *   GET /api/stories/{id}              one story; /api/stories/external/{externalId}
 *   GET /api/pages/{id}/story          the story a page belongs to
 *   GET /api/clips/{collectionId}      a collection's clips; /api/clips/search?q=text
 *   GET /api/user/status               the user's (x-storyteller-user-id) read pages, viewed clips
 *   GET /media/{file}                  images
 * Every /api call needs a known API key (else 401); unknown ids answer 404. Relative media paths
 * in the seed come back as absolute URLs on this server. Requests are counted per path.
 */
package stubs.storyteller

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class StorytellerBackend private constructor(private val server: HttpServer, private val seed: JsonObject) {
    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"

    /** The paths requested so far, in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()
    private val userStatus = ConcurrentHashMap<String, JsonObject>()

    private val stories get() = seed.getValue("stories").jsonArray.map { it.jsonObject }
    private val collections get() = seed.getValue("collections").jsonArray.map { it.jsonObject }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        requests.add(path)
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        try {
            if (path.startsWith("/media/")) {
                val bytes = javaClass.getResourceAsStream("/storyteller/media/${path.removePrefix("/media/")}")?.readBytes()
                return if (bytes == null) reply(exchange, 404, "not found", "text/plain")
                else reply(exchange, 200, bytes, "image/png")
            }
            val key = exchange.requestHeaders.getFirst("x-storyteller-api-key")
            val keys = seed.getValue("apiKeys").jsonArray.map { it.jsonPrimitive.content }
            if (key == null || key !in keys) return reply(exchange, 401, """{"error":"invalid api key"}""")
            val user = exchange.requestHeaders.getFirst("x-storyteller-user-id").orEmpty()
            val segments = path.trim('/').split('/')
            val body: JsonElement? = when {
                path == "/api/settings" -> seed.getValue("settings")
                path == "/api/stories" -> {
                    val wanted = query["categories"].orEmpty().split(',').filter { it.isNotBlank() }.toSet()
                    JsonObject(mapOf("stories" to JsonArray(stories.filter { story ->
                        wanted.isEmpty() || categoryIds(story).any { it in wanted }
                    })))
                }
                segments.size == 4 && segments[1] == "stories" && segments[2] == "external" ->
                    stories.firstOrNull { it["externalId"]?.jsonPrimitive?.content == segments[3] }
                segments.size == 3 && segments[1] == "stories" ->
                    stories.firstOrNull { it.id() == segments[2] }
                segments.size == 4 && segments[1] == "pages" && segments[3] == "story" ->
                    stories.firstOrNull { story -> story.getValue("pages").jsonArray.any { it.jsonObject.id() == segments[2] } }
                path == "/api/clips/search" -> {
                    val text = query["q"].orEmpty().lowercase()
                    val found = collections.flatMap { it.getValue("clips").jsonArray }.filter {
                        text.isNotEmpty() && it.jsonObject["description"]?.jsonPrimitive?.content.orEmpty().lowercase().contains(text)
                    }
                    JsonObject(mapOf("id" to JsonPrimitive("search"), "title" to JsonPrimitive(query["q"].orEmpty()), "clips" to JsonArray(found)))
                }
                segments.size == 3 && segments[1] == "clips" -> collections.firstOrNull { it.id() == segments[2] }
                path == "/api/user/status" -> userStatus.getOrPut(user) {
                    seed["users"]?.jsonObject?.get(user)?.jsonObject ?: buildJsonObject { put("readPages", JsonArray(emptyList())) }
                }
                else -> null
            }
            if (body == null) return reply(exchange, 404, """{"error":"not found: $path"}""")
            reply(exchange, 200, absolute(body).toString())
        } catch (e: Exception) {
            reply(exchange, 500, """{"error":"${e.message}"}""")
        }
    }

    private fun JsonObject.id() = getValue("id").jsonPrimitive.content

    private fun categoryIds(story: JsonObject) =
        story["categories"]?.jsonArray.orEmpty().map { it.jsonObject.id() }

    /** Media paths of the seed ("/media/...") as URLs on this server. */
    private fun absolute(element: JsonElement): JsonElement = when (element) {
        is JsonObject -> JsonObject(element.mapValues { absolute(it.value) })
        is JsonArray -> JsonArray(element.map { absolute(it) })
        is JsonPrimitive -> if (element.isString && element.content.startsWith("/media/"))
            JsonPrimitive(baseUrl + element.content.removePrefix("/")) else element
    }

    private fun reply(exchange: HttpExchange, code: Int, text: String, type: String = "application/json") =
        reply(exchange, code, text.toByteArray(), type)

    private fun reply(exchange: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Starts a fresh back end (state per run) on a free loopback port. */
        fun start(): StorytellerBackend {
            val text = StorytellerBackend::class.java.getResourceAsStream("/storyteller/seed.json")!!.bufferedReader().readText()
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val backend = StorytellerBackend(server, Json.parseToJsonElement(text).jsonObject)
            server.createContext("/") { backend.handle(it) }
            server.start()
            return backend
        }
    }
}
