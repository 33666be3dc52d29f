/*
 * Robolectric tests run the app from launch to the Home feed and check what fills the feed's ad
 * slot on a phone and on a tablet. Before each test, stub GraphQL and ad servers start, the ad
 * SDK's debug URL is pointed at the ad stub, and the device is faked online over Wi-Fi; after each
 * test these are undone. homeFeedAdSlot scrolls the feed to its ad position and returns the slot.
 * runUntil then pumps the main looper while the SDK's own threads work, and ad() reads whatever
 * view the slot holds.
 */
package com.dravirel.presentation.ads

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.ProgramB
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.widget.AdContainer
import com.dravirel.presentation.R
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.graphql.GraphQLServer
import stubs.melsadex.MelsadexAdServer
import stubs.melsadex.ShadowJsWebView
import tv.melsadex.sdk.renderer.InReadAdView
import tv.melsadex.sdk.utils.network.DebugServer
import java.time.Duration

/** The Home feed's ad slot from the start: Melsadex's in-read ad on a phone, Google's banner on a tablet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowJsWebView::class])
class FeedAdsTest {
    private lateinit var graphQL: GraphQLServer
    private lateinit var adServer: MelsadexAdServer

    @Before
    fun setUp() {
        graphQL = GraphQLServer.start()
        adServer = MelsadexAdServer().start()
        // Set before the feed starts so the SDK's traffic reaches the stub, whose request log the
        // assertions read; tearDown clears it so no later test inherits it.
        DebugServer.debugUrl = adServer.url()
        // the device is online over Wi-Fi
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The Wi-Fi capabilities are attached to whatever network the shadow reports as active, so
        // connectivity checks on the active network see Wi-Fi.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @After
    fun tearDown() {
        DebugServer.debugUrl = null
        adServer.stop()
        graphQL.stop()
    }

    /** The Home feed's ad slot, once the feed has shown it. */
    private fun homeFeedAdSlot(): AdContainer {
        val main = ProgramB.startToMainScreen()
        // Before the list is inflated the lookup gives null, which the elvis turns into zero
        // children, so the poll keeps waiting.
        ProgramB.waitUntil { main.findViewById<RecyclerView>(R.id.homeComponentsListView)?.childCount ?: 0 > 0 }
        val list = main.findViewById<RecyclerView>(R.id.homeComponentsListView)
        // the slot shows where the feed has its ad position (scrolled to, past the taller tablet cards)
        ProgramB.waitUntil {
            // Each poll finds the first adapter position whose view type is the AD card and
            // scrolls there, because RecyclerView only attaches views near the screen; the slot
            // counts as found once an AdContainer is among the attached children.
            val adapter = list.adapter!!
            (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) == CardComponentType.AD.ordinal }?.let { list.scrollToPosition(it) }
            (0 until list.childCount).any { list.getChildAt(it) is AdContainer }
        }
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<AdContainer>().first()
    }

    /** Runs the main looper (50 ms of its clock a step) while the ad SDK's threads work, until done. */
    private fun runUntil(done: () -> Boolean) {
        // Wall-clock cap of 60 s; on timeout the loop just ends, and the caller's assertions
        // report the failure.
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor moves the looper's virtual clock on by 50 ms and runs what is due, while the
            // real sleep gives background threads time; 20 steps give 1 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * The ad view is the first child of the slot's inner container group, or null when nothing has
     * been added.
     */
    private fun AdContainer.ad(): View? = findViewById<android.view.ViewGroup>(com.dravirel.legacyuicomponents.R.id.container).getChildAt(0)

    @Test
    fun theFeedsAdSlotShowsTheMelsadexInReadAd() {
        val slot = homeFeedAdSlot()
        runUntil { slot.visibility == View.VISIBLE }

        // The request log is the failure message, so a failing run shows what the SDK asked for.
        assertEquals(adServer.requests().toString(), View.VISIBLE, slot.visibility)
        assertTrue(slot.ad() is InReadAdView)
        assertTrue(adServer.requests().toString(), adServer.requests().any { it.startsWith("POST https://a.adsdk.example/v5/ads") })
        // The media check waits for the impression event to be logged first.
        runUntil { adServer.requests().any { it.contains("event=impression") } }
        assertTrue(adServer.requests().toString(), adServer.requests().any { it == "GET ${adServer.url()}media/ad-1.mp4" })
    }

    @Test
    fun aFailedAdRequestLeavesTheSlotHidden() {
        // The stub answers the ad request with no ad.
        adServer.setNoFill(true)
        val slot = homeFeedAdSlot()
        runUntil { adServer.requests().any { it.startsWith("POST https://a.adsdk.example/v5/ads") } }
        // Once the request is seen, 20 more steps (1 s of looper time) let the no-fill answer
        // reach the slot before its state is checked.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

        assertEquals(View.GONE, slot.visibility)
        assertEquals(null, slot.ad())
    }

    /**
     * This qualifier set replaces the class's phone qualifiers for this test only.
     */
    @Test
    @Config(qualifiers = "sw720dp-w1024dp-h768dp-mdpi")
    fun onATabletTheSlotShowsGooglesLeaderboardBanner() {
        val slot = homeFeedAdSlot()
        runUntil { slot.visibility == View.VISIBLE }

        val banner = slot.ad() as AdManagerAdView
        assertEquals(AdSize.LEADERBOARD, banner.adSize)
        assertTrue(banner.adUnitId, banner.adUnitId.startsWith("/dravirel/") && banner.adUnitId.endsWith("/us"))
        // On a tablet the in-read ad stub receives no requests at all.
        assertTrue(adServer.requests().isEmpty())
    }
}
