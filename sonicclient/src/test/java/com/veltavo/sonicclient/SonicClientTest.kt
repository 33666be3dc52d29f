/*
 * Tests SonicClient over HTTP. setUp starts a SonicServer and builds a client whose token handler
 * keeps the token in the storedToken field, so tests can see what the client saved. Three tests
 * use that server for sign-in, a refused password and custom attributes. Two others start their
 * own JDK HttpServer on a free loopback port, with a handler written for the case. Each of these
 * stops its server in a finally block.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.handlers.ISonicTokenHandler
import com.sun.net.httpserver.HttpServer
import com.veltavo.sonicclient.model.SUserClientAttributesUpdate
import com.veltavo.sonicclient.model.SonicError
import com.veltavo.sonicclient.rx.RetrofitException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import stubs.sonic.SonicServer

/** SonicClient against the back end's stand-in: sign-in and the user's custom attributes. */
@RunWith(RobolectricTestRunner::class)
class SonicClientTest {

    private lateinit var server: SonicServer
    private lateinit var client: SonicClient
    /**
     * JUnit makes a new test instance per test, so this starts as null each time; the
     * wrong-password test relies on that.
     */
    private var storedToken: String? = null

    @Before
    fun setUp() {
        server = SonicServer.start()
        // getToken and updateToken both go through storedToken, so reading the field after a call
        // shows what the client stored.
        val tokenHandler = object : ISonicTokenHandler {
            override fun getToken(): String? = storedToken
            override fun updateToken(token: String?) {
                storedToken = token
            }
        }
        val params = SonicClient.Params(
            sonicRealm = server.realm(), clientId = "tests", appName = "tests", appVersionName = "1.0",
            deviceId = "device-1", configName = "tests", osName = "android"
        )
        // Built against the started server's base URL and realm, for every test that does not
        // build its own client.
        client = SonicClient.instance(false, server.baseUrl(), tokenHandler, null, null, params, null)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun signInWithSeedAccountKeepsItsTokenAndReadsTheUser() {
        // Fetches a token before signing in, so that the sign-in's token can be compared against
        // it.
        client.getTokenSingle().blockingGet()
        val deviceToken = storedToken

        val response = client.getLoginAndUserFlowable("alex@example.test", "Cycling2024").blockingFirst()

        assertEquals(true, response.token.loggedIn)
        assertEquals(response.token.token, storedToken)
        // The sign-in replaces the earlier token in the handler instead of leaving it.
        assertNotEquals(deviceToken, storedToken)
        assertEquals("Alex", response.user.firstName)
        assertFalse(response.user.anonymous)
    }

    @Test
    fun wrongPasswordIsRefusedWithTheBackEndsError() {
        // blockingFirst rethrows the stream's error, and assertThrows returns it for the checks
        // below.
        val error = assertThrows(RetrofitException::class.java) {
            client.getLoginFlowable("alex@example.test", "cycling2024").blockingFirst()
        }

        assertEquals(RetrofitException.Kind.HTTP, error.kind)
        assertEquals(401, error.httpStatusCode)
        assertEquals(SonicError.InvalidPassword, error.errorCode)
        // The refused sign-in leaves the handler with no token at all.
        assertNull(storedToken)
    }

    @Test
    fun customAttributesUpdateIsReadBack() {
        // Signs in first; the attribute calls below use that session's token.
        client.getLoginFlowable("sam@example.test", "Tennis2024").blockingFirst()
        // the first read of a namespace finds nothing (404): the client creates it empty
        assertNull(client.getUserCustomAttributes("landing").blockingFirst().userToken)

        client.updateUserCustomAttributes("landing", SUserClientAttributesUpdate("cycling")).blockingFirst()

        // The value written just before is what a fresh read returns.
        assertEquals("cycling", client.getUserCustomAttributes("landing").blockingFirst().userToken)
    }

    @Test
    fun recommendationsArriveWhenTheRecommendedCollectionIsMissing() {
        // a back end with the video's next videos and no "recommended-videos" collection (404)
        val backEnd = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Only the next-videos path for v-1 gets 200 with an empty data list; any other path,
        // including the recommended collection, gets a 404 error body.
        backEnd.createContext("/") { exchange ->
            val found = exchange.requestURI.path == "/content/videos/v-1/next"
            val body = (if (found) """{"data":[]}""" else """{"errors":[{"status":"404","code":"not.found"}]}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/vnd.api+json")
            // The response length is the exact body size, and closing the stream through use ends
            // the exchange.
            exchange.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        backEnd.start()
        // The finally block stops the server even when an assertion fails.
        try {
            val params = SonicClient.Params(clientId = "tests", appName = "tests", appVersionName = "1.0", deviceId = "device-1", configName = "tests", osName = "android")
            // This handler never holds a token and ignores updates.
            val tokens = object : ISonicTokenHandler {
                override fun getToken(): String? = null
                override fun updateToken(token: String?) {}
            }
            // The server was bound to port 0, so the port the system picked is read back from its
            // address.
            val recommendations = SonicClient.instance(false, "http://127.0.0.1:${backEnd.address.port}/", tokens, null, null, params, null)
                .getRecommendedVideosFlowable("v-1").blockingFirst()

            assertEquals("v-1", recommendations.originalVideoId)
            // Without the recommended collection, the result still carries the video id and the
            // next videos, empty here.
            assertEquals(emptyList<Any>(), recommendations.nextVideos)
        } finally {
            backEnd.stop(0)
        }
    }

    @Test
    fun searchesSendEverySortField() {
        // a back end that records the queries of the show and video searches
        val queries = mutableListOf<String>()
        val backEnd = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        backEnd.createContext("/") { exchange ->
            queries.add(exchange.requestURI.query)
            val body = """{"data":[]}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/vnd.api+json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        backEnd.start()
        try {
            val params = SonicClient.Params(clientId = "tests", appName = "tests", appVersionName = "1.0", deviceId = "device-1", configName = "tests", osName = "android")
            val tokens = object : ISonicTokenHandler {
                override fun getToken(): String? = null
                override fun updateToken(token: String?) {}
            }
            val search = SonicClient.instance(false, "http://127.0.0.1:${backEnd.address.port}/", tokens, null, null, params, null)
            search.getSearchShowsList("tour", listOf("name", "-publishStart"), emptyMap()).blockingFirst()
            // Both searches get the same two sort fields; the check below wants each query to
            // carry exactly one sort parameter, joined with commas.
            search.getSearchFlowable("tour", listOf("name", "-publishStart"), emptyMap()).blockingFirst()

            // JSON:API takes several sort fields comma-separated in one sort parameter
            assertEquals(listOf(listOf("sort=name,-publishStart"), listOf("sort=name,-publishStart")), queries.map { q -> q.split("&").filter { it.startsWith("sort=") } })
        } finally {
            // Stops the server with no delay.
            backEnd.stop(0)
        }
    }
}
