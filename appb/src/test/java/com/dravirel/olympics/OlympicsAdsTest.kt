package com.dravirel.olympics

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.d3.olympiclibrary.data.repository.D3OlympicSDKImpl
import com.dravirel.ProgramB
import com.dravirel.legacyuicomponents.widget.AdContainer
import com.dravirel.olympics.presentation.main.OlympicsFragment
import com.dravirel.olympics.presentation.renrovo.OlympicsHubPageD3PageFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.d3olympic.D3OlympicServer
import stubs.graphql.GraphQLServer
import stubs.melsadex.MelsadexAdServer
import stubs.melsadex.ShadowJsWebView
import stubs.sonic.SonicServer
import tv.melsadex.sdk.renderer.InReadAdView
import tv.melsadex.sdk.utils.network.DebugServer
import java.time.Duration

/** The Olympics page's D3 pages from the start: the SDK's ad row gets its ad view through RenrovoAdBinder. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp-xhdpi", shadows = [ShadowJsWebView::class])
class OlympicsAdsTest {
    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer
    private lateinit var adServer: MelsadexAdServer

    @Before
    fun startBackEnds() {
        graphQL = GraphQLServer.start()
        sonic = SonicServer.start()
        adServer = MelsadexAdServer().start()
        DebugServer.debugUrl = adServer.url()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @After
    fun stopBackEnds() {
        DebugServer.debugUrl = null
        adServer.stop()
        sonic.stop()
        graphQL.stop()
        D3OlympicSDKImpl.lazyD3OlympicSDK = null
    }

    companion object {
        private lateinit var d3: D3OlympicServer

        @JvmStatic
        @BeforeClass
        fun startD3Server() {
            d3 = D3OlympicServer.start()
            D3OlympicSDKImpl.lazyD3OlympicSDK = null
        }

        @JvmStatic
        @AfterClass
        fun stopD3Server() = d3.stop()
    }

    @Test
    fun theMedalsPagesAdRowShowsTheAdOfItsSlot() {
        val main = ProgramB.startToMainScreen()
        main.findViewById<View>(com.dravirel.presentation.R.id.navigation_dedicated_competition).performClick()
        ProgramB.waitUntil { main.supportFragmentManager.fragments.any { it is OlympicsFragment } }
        val tabs = main.findViewById<TabLayout>(com.dravirel.presentation.R.id.tabs)
        ProgramB.waitUntil { tabs.tabCount > 0 }
        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "Medals" })!!.select()
        val olympics = main.supportFragmentManager.fragments.filterIsInstance<OlympicsFragment>().single()
        lateinit var page: OlympicsHubPageD3PageFragment
        ProgramB.waitUntil {
            olympics.childFragmentManager.fragments.filterIsInstance<OlympicsHubPageD3PageFragment>().firstOrNull { it.isResumed }
                ?.also { page = it } != null
        }

        // the D3 medals list's top ad row holds the slot, shown once Melsadex's in-read ad has loaded
        var slot: AdContainer? = null
        runUntil { slot = page.view?.let(::adSlot); slot?.visibility == View.VISIBLE }
        assertTrue(adServer.requests().toString(), slot?.visibility == View.VISIBLE)
        assertTrue(slot!!.findViewById<ViewGroup>(com.dravirel.legacyuicomponents.R.id.container).getChildAt(0) is InReadAdView)
    }

    private fun adSlot(view: View): AdContainer? = when (view) {
        is AdContainer -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { adSlot(view.getChildAt(it)) }
        else -> null
    }

    /** Runs the main looper while the D3 SDK's and the ad SDK's threads work, until done. */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
