package tv.melsadex.sdk

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.melsadex.MelsadexAdServer
import tv.melsadex.sdk.android.R
import tv.melsadex.sdk.core.AdCore
import tv.melsadex.sdk.renderer.InReadAdView
import tv.melsadex.sdk.renderer.MediaView
import tv.melsadex.sdk.utils.ViewUtils
import tv.melsadex.sdk.utils.network.DebugServer
import java.time.Duration

/**
 * An in-read placement created through MelsadexSDK asks the ad server (the loopback stand-in, set
 * as the SDK's debug server) for its ad through the SDK's JS ad loader and shows it.
 */
@RunWith(RobolectricTestRunner::class)
class InReadPlacementTest {
    private lateinit var server: MelsadexAdServer
    private lateinit var activity: Activity
    private lateinit var slot: FrameLayout

    @Before
    fun setUp() {
        server = MelsadexAdServer().start()
        DebugServer.debugUrl = server.url()
        // the host app's screen (the SDK's views are AppCompat widgets)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // the host is online over Wi-Fi
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // a device always holds the sticky battery state (the SDK's crash reporter reads it)
        activity.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
        slot = FrameLayout(activity)
        activity.setContentView(slot)
    }

    @After
    fun tearDown() {
        DebugServer.debugUrl = null
        server.stop()
    }

    private class Outcome : InReadAdViewListener {
        var view: InReadAdView? = null
        var failure: String? = null
        var impressions = 0

        override fun onAdReceived(ad: InReadAdView, adRatio: AdRatio) {
            view = ad
        }

        override fun onFailToReceiveAd(failReason: String) {
            failure = failReason
        }

        override fun onAdImpression() {
            impressions++
        }

        override fun onAdRatioUpdate(adRatio: AdRatio) = Unit

        override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) = Unit
    }

    /** Runs the main looper (50 ms of its clock a step) while the SDK's other threads work, until done. */
    private fun runUntil(steps: Int = 750, done: () -> Boolean) {
        var step = 0
        while (!done() && step++ < steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun inReadPlacementShowsTheAdTheServerAnswers() {
        val placement = MelsadexSDK.createInReadPlacement(activity, 84242)
        val outcome = Outcome()
        placement.requestAd(AdRequestSettings(), outcome)
        runUntil { outcome.view != null || outcome.failure != null }

        assertNull(outcome.failure, outcome.failure)
        assertNotNull(server.requests().toString(), outcome.view)
        val adView = outcome.view!!
        slot.addView(adView)
        // the ad's video goes to the player in the ad's media view, which loads the served media
        val mediaView = adView.findViewById<MediaView>(R.id.melsadex_inread_mediaview)
        assertTrue((0 until mediaView.childCount).any { mediaView.getChildAt(it) is TextureView })
        runUntil { outcome.impressions > 0 && server.requests().any { it.contains("event=impression") } }
        assertTrue(server.requests().toString(), server.requests().any { it.startsWith("POST https://a.adsdk.example/v5/ads") })
        assertTrue(server.requests().toString(), server.requests().any { it == "GET ${server.url()}media/ad-1.mp4" })
        // playback started: the JS core counted the impression and told the app
        assertEquals(1, outcome.impressions)
        assertTrue(server.requests().any { it.contains("event=impression") })
        // the ad's header carries the ad's title
        assertEquals(View.VISIBLE, adView.findViewById<View>(R.id.melsadex_inread_header_container).visibility)
        assertEquals("Tonight: the season opener", adView.findViewById<TextView>(R.id.melsadex_inread_header_title).text.toString())
    }

    @Test
    fun theFirstSlotSizeTheAdIsToldIsTheMeasuredMediaView() {
        val placement = MelsadexSDK.createInReadPlacement(activity, 84242)
        val outcome = Outcome()
        placement.requestAd(AdRequestSettings(), outcome)
        runUntil { outcome.view != null || outcome.failure != null }
        val adView = outcome.view!!
        // the ad core's script (in its engine's web view) keeps the slot sizes it is told
        val engine = AdCore::class.java.getDeclaredField("engine").apply { isAccessible = true }.get(adView.inReadAd.adCore)
        val webView = engine.javaClass.getDeclaredField("engine").apply { isAccessible = true }.get(engine) as WebView
        webView.evaluateJavascript("var sizes = []; adCore.notifySlotSizeUpdate = function (s) { sizes.push(JSON.parse(s)); };", null)
        slot.addView(adView)
        shadowOf(Looper.getMainLooper()).idle()
        var firstMediaWidth: String? = null
        webView.evaluateJavascript("sizes[0].mediaWidth") { firstMediaWidth = it }
        shadowOf(Looper.getMainLooper()).idle()
        val mediaView = adView.findViewById<View>(R.id.melsadex_inread_mediaview)
        assertTrue(mediaView.measuredWidth > 0)
        assertEquals(ViewUtils.pxToDp(activity, mediaView.measuredWidth).toString(), firstMediaWidth)
    }

    @Test
    fun aFailedAdRequestReportsTheFailureAndShowsNoAd() {
        val placement = MelsadexSDK.createInReadPlacement(activity, 999)
        val outcome = Outcome()
        placement.requestAd(AdRequestSettings(), outcome)
        runUntil { outcome.view != null || outcome.failure != null }

        assertNull(outcome.view)
        assertTrue(outcome.failure, outcome.failure!!.contains("No ad for placement 999"))
        assertTrue(server.requests().any { it.startsWith("POST https://a.adsdk.example/v5/ads") })
    }
}
