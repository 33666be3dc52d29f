/*
 * Walks from a sport's events list into one event's result page, and from there through the page's
 * WebView links, with OlympicHostActivity as host and D3OlympicServer behind it. Links are passed
 * straight to the WebView's client through shouldOverrideUrlLoading. Each link must turn up as a
 * bundle in host.clicks, which the test then shows as the host would.
 */
package com.d3.olympiclibrary.framework.ui.results

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.rowsOf
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.tap
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.texts
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.waitFor
import com.d3.olympiclibrary.framework.ui.OlympicTestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.d3olympic.D3OlympicServer

/**
 * A sport's events (RESULT_EVENTS_LIST_BY_SPORT) and, from a tapped event, its result page, whose
 * custom-scheme links go to the host; one of them opens the event's live blog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlympicTestApp::class, qualifiers = "w400dp-h3000dp")
class EventsScreenTest {
    private lateinit var server: D3OlympicServer

    @Before
    fun setUp() {
        server = D3OlympicServer.start()
        OlympicHostActivity.setUpSdk(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun eventsOfASportAnEventsResultAndItsLiveBlog() {
        val host = OlympicHostActivity.launch()
        // EXTRA_SPORT_CODE ATH lists the athletics events.
        val events = host.show(OlympicHostActivity.bundleFor(SectionType.RESULT_EVENTS_LIST_BY_SPORT, "EXTRA_SPORT_CODE" to "ATH"))
        waitFor("the athletics events") { texts(events.requireView()).containsAll(listOf("Men's 100m", "Men's 400m")) }
        val list = events.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Matched by simple class name, because RowEventsResult is not imported here; its event id
        // is checked as ATHM100M below.
        val row = rowsOf(list).first { it.javaClass.simpleName == "RowEventsResult" }
        tap(list, row)
        val request = host.clicks.last().second
        // The tap asks the host for the result detail section.
        assertEquals(SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT, request.getSerializable("EXTRA_SECTION_TYPE"))
        assertEquals("ATHM100M", request.getSerializable("EXTRA_EVENT_ID"))
        val detail = host.show(request)
        // lastLoadedUrl stays null until the WebView is given a URL, so the test waits for that
        // first.
        waitFor("the result page") { detail.view?.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadedUrl } != null }
        // the event's own result page, under the event's header
        assertTrue(shadowOf(detail.requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl.endsWith("/event/ATHM100M"))
        assertTrue(texts(detail.requireView()).containsAll(listOf("Athletics", "Men's 100m", "Final")))
    
        // the page's links: an athlete's page and the event's live blog go to the host
        val web = detail.requireView().findViewById<WebView>(R.id.webview)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "athlete://athlete/marco-rossi")
        assertEquals(SectionType.ATHLETE_DETAIL, host.clicks.last().second.getSerializable("EXTRA_SECTION_TYPE"))
        assertEquals("marco-rossi", host.clicks.last().second.getSerializable("EXTRA_ATHLETE_ID"))
        // Built from the running server's config URL, with /config replaced by the event's path,
        // so the blog is loaded from the same server.
        val blogUrl = server.configUrl().replace("/config", "/gb/event/ATHM100M")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "liveblog://$blogUrl")
        val blogRequest = host.clicks.last().second
        // The blog request is marked with EXTRA_IS_LIVE_BLOG.
        assertEquals(true, blogRequest.getBoolean("EXTRA_IS_LIVE_BLOG"))
        val blog = host.show(blogRequest)
        waitFor("the live blog") { texts(blog.requireView()).containsAll(listOf("Athletics", "Men's 100m")) }
        val blogWeb = blog.requireView().findViewById<WebView>(R.id.webview)
        // The blog loads the wrapped URL with ?ismob=1 added.
        assertEquals("$blogUrl?ismob=1", shadowOf(blogWeb).lastLoadedUrl)
    }
}
