/*
 * One end-to-end test runs the SDK against WelredorServer on a local port. It tracks three page
 * views and waits until the server holds them and the SDK reports the expected cohorts. It then
 * clears persistent data and checks that the organisation's Room database and shared preferences
 * are empty. The waits poll the server's records and the SDK's state while idling the main looper.
 */
package com.welredor.android

import android.os.Looper
import androidx.room.Room
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.engine.EngineTracker
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.welredor.WelredorServer

/**
 * The SDK through its facade against the back-end stand-in: page views are stored and published,
 * the segmentation engine puts the user in the cohorts of the workspace's query definitions, and
 * clearing persistent data empties the stored events and state.
 */
@RunWith(RobolectricTestRunner::class)
class WelredorTest {
    private val server = WelredorServer.start()
    private val workspaceId = UUID.fromString("6b0e1c3e-2f4a-4c8e-9a55-2d7f0c1b9e10")
    private val apiKey = UUID.fromString("0d6f2b8a-91c4-4e0b-8d27-5a3c9f1e4b72")

    @After
    fun stop() = server.stop()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            // After 60 s of real time, check throws an IllegalStateException whose message lists
            // every request the server saw, which shows how far the SDK got.
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what; requests: ${server.requests()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
    }

    @Test
    fun pageViewsArePublishedAndMakeCohorts() {
        val welredor = Welredor(
            RuntimeEnvironment.getApplication(),
            workspaceId,
            apiKey,
            engineTracker = object : EngineTracker {
                override fun trackCall(method: String, params: Map<String, String>) = Unit
            },
            baseUrl = server.apiBaseUrl(),
            cdnBaseUrl = server.cdnBaseUrl(),
        )
        listOf("football", "football", "tennis").forEach { section ->
            welredor.trackPage(EventProperties.from("section" to section), "Scores", null, null).close()
        }

        waitFor("3 page views at the server") { server.events().count { it.getString("name") == "Pageview" } == 3 }
        val sent = server.events().filter { it.getString("name") == "Pageview" }
        // Sorting makes the check independent of arrival order. One distinct user_id means all
        // three events were sent for the same user.
        assertEquals(listOf("football", "football", "tennis"), sent.map { it.getJSONObject("properties").getString("section") }.sorted())
        assertEquals(1, sent.map { it.getString("user_id") }.distinct().size)

        // Compared as sets, so order and repeats in currentCohorts don't matter.
        waitFor("the cohorts") { welredor.currentCohorts.toSet() == setOf("football-fans", "regular-visitors", "tennis-fans") }

        val cleared = runBlocking { welredor.clearPersistentData() }
        assertTrue(cleared.isSuccess)
        assertEquals(emptyList<String>(), welredor.currentCohorts)
        welredor.close()

        // The organisation's store (named by the configuration's organisation id) is empty.
        val app = RuntimeEnvironment.getApplication()
        val db = Room.databaseBuilder(app, WelredorDb::class.java, "dravirel-sport.db").allowMainThreadQueries().build()
        assertEquals(0, db.eventDao().countEventsSynchronous())
        db.close()
        // Mode 0 is MODE_PRIVATE, and an empty map from all means no key is left.
        assertEquals(emptyMap<String, Any>(), app.getSharedPreferences("welredor-dravirel-sport", 0).all)
    }
}
