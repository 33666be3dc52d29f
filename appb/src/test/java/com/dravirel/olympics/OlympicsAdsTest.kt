/*
 * Launches the app under Robolectric with local GraphQL, Sonic, Melsadex ad and D3 Olympic
 * servers, opens the Olympics page's Medals tab and checks which ad view fills its ad slot. Before
 * each test the Melsadex SDK is sent to the local ad server through DebugServer.debugUrl and the
 * active network reports Wi-Fi. The D3 server lives for the whole class.
 * D3OlympicSDKImpl.lazyD3OlympicSDK is cleared at class start and after each test, so each test's
 * application sets its D3 SDK up anew. medalsPageAdSlot holds the navigation and waiting both
 * tests share.
 */
package com.dravirel.olympics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.d3.olympiclibrary.data.repository.D3OlympicSDKImpl
import com.dravirel.ProgramB
import com.dravirel.analytics.AnalyticsHelper
import com.dravirel.analytics.WelredorSdkProvider
import com.dravirel.black.view.DaggerDravirelApplication_HiltComponents_SingletonC.SingletonCImpl
import com.dravirel.black.view.DravirelApplication
import com.dravirel.legacyuicomponents.widget.AdContainer
import com.dravirel.olympics.presentation.main.OlympicsFragment
import com.dravirel.olympics.presentation.renrovo.OlympicsHubPageD3PageFragment
import com.dravirel.presentation.main.MainActivity
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import stubs.welredor.WelredorServer
import tv.melsadex.sdk.renderer.InReadAdView
import tv.melsadex.sdk.utils.network.DebugServer
import java.time.Duration

/**
 * The Olympics page's D3 pages from the start: the SDK's ad row gets its ad view through
 * RenrovoAdBinder (Melsadex's in-read ad on a phone, Google's banner on a tablet, whose request
 * carries Welredor's cohorts).
 */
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
        // Robolectric's active network is given a Wi-Fi transport, so the app sees a Wi-Fi
        // connection.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @After
    fun stopBackEnds() {
        // Cleared so that a later test's Melsadex SDK does not point at this stopped server.
        DebugServer.debugUrl = null
        adServer.stop()
        sonic.stop()
        graphQL.stop()
        // The SDK instance is held statically across tests in the process; clearing it makes the
        // next application build its own.
        D3OlympicSDKImpl.lazyD3OlympicSDK = null
    }

    companion object {
        private lateinit var d3: D3OlympicServer

        @JvmStatic
        @BeforeClass
        fun startD3Server() {
            d3 = D3OlympicServer.start()
            // Cleared here too, so no SDK left over from an earlier class is used with this
            // server.
            D3OlympicSDKImpl.lazyD3OlympicSDK = null
        }

        @JvmStatic
        @AfterClass
        fun stopD3Server() = d3.stop()
    }

    @Test
    fun theMedalsPagesAdRowShowsTheAdOfItsSlot() {
        val slot = medalsPageAdSlot(ProgramB.startToMainScreen())
        // At phone width (w400dp) the container's first child is Melsadex's InReadAdView.
        assertTrue(slot.findViewById<ViewGroup>(com.dravirel.legacyuicomponents.R.id.container).getChildAt(0) is InReadAdView)
    }

    /** With the user's consent, the cohorts Welredor computed go with a tablet's Google ad request. */
    @Test
    @Config(qualifiers = "sw720dp-w1024dp-h3000dp-mdpi")
    fun onATabletTheGoogleAdRequestCarriesWelredorsCohorts() {
        // Only this test starts Welredor, so it must stop it itself, in the finally below.
        val welredor = WelredorServer.start()
        System.setProperty(WelredorSdkProvider.API_URL_SETTING, welredor.apiBaseUrl())
        System.setProperty(WelredorSdkProvider.CDN_URL_SETTING, welredor.cdnBaseUrl())
        val app = RuntimeEnvironment.getApplication() as DravirelApplication
        app.getSharedPreferences(AnalyticsHelper.CONSENT_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(AnalyticsHelper.KEY_CONSENT_GRANTED, true).commit()
        try {
            // three page views (Home, Watch, its Latest videos tab) make a regular visitor
            val main = ProgramB.startToMainScreen()
            main.findViewById<View>(com.dravirel.presentation.R.id.navigation_watch).performClick()
            ProgramB.waitUntil { (main.findViewById<TabLayout>(com.dravirel.presentation.R.id.tabs)?.tabCount ?: 0) > 1 }
            main.findViewById<TabLayout>(com.dravirel.presentation.R.id.tabs).getTabAt(1)!!.select()
            val welredorProvider = (app.generatedComponent() as SingletonCImpl).welredorProvider.get()
            // Waits for the cohort before opening the Olympics page, so the banner's request, made
            // afterwards, can carry it.
            ProgramB.waitUntil { welredorProvider.getAdRequestParams().contains("welredor" to "regular-visitors") }

            // The sw720dp qualifier makes a tablet, where the slot holds a Google AdManagerAdView
            // instead.
            val banner = medalsPageAdSlot(main).findViewById<ViewGroup>(com.dravirel.legacyuicomponents.R.id.container).getChildAt(0) as AdManagerAdView
            val targeting = banner.lastRequest.customTargeting
            // The targeting value is the cohorts in order, joined by commas: cohorts a and b give
            // "a,b".
            assertEquals(welredorProvider.getAdRequestParams().map { it.second }, targeting.getString("welredor")!!.split(","))
            assertEquals("0", targeting.getString("pos"))
        } finally {
            // Runs even when an assertion failed, so consent is withdrawn before the Welredor
            // server stops.
            app.analyticsHelper.setConsentGranted(false)
            welredor.stop()
        }
    }

    /** Opens the Olympics page's Medals tab and returns its D3 page's ad slot once shown. */
    private fun medalsPageAdSlot(main: MainActivity): AdContainer {
        main.findViewById<View>(com.dravirel.presentation.R.id.navigation_dedicated_competition).performClick()
        // The bottom navigation's competition item opens OlympicsFragment; its tabs come from the
        // back end afterwards, hence the next wait.
        ProgramB.waitUntil { main.supportFragmentManager.fragments.any { it is OlympicsFragment } }
        val tabs = main.findViewById<TabLayout>(com.dravirel.presentation.R.id.tabs)
        ProgramB.waitUntil { tabs.tabCount > 0 }
        // Selected by title rather than index; first throws when no tab is titled Medals.
        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "Medals" })!!.select()
        val olympics = main.supportFragmentManager.fragments.filterIsInstance<OlympicsFragment>().single()
        lateinit var page: OlympicsHubPageD3PageFragment
        // Several D3 pages can exist at once; the resumed one is the one shown.
        ProgramB.waitUntil {
            olympics.childFragmentManager.fragments.filterIsInstance<OlympicsHubPageD3PageFragment>().firstOrNull { it.isResumed }
                ?.also { page = it } != null
        }

        // the D3 medals list's top ad row holds the slot, shown once Melsadex's in-read ad has loaded
        var slot: AdContainer? = null
        // Unlike ProgramB.waitUntil, runUntil returns at its deadline without failing, so the
        // assertion after it fails with the ad server's requests as its message.
        runUntil { slot = page.view?.let(::adSlot); slot?.visibility == View.VISIBLE }
        assertTrue(adServer.requests().toString(), slot?.visibility == View.VISIBLE)
        return slot!!
    }

    /**
     * Depth-first: the view itself, then its children in order; null when no AdContainer is found.
     */
    private fun adSlot(view: View): AdContainer? = when (view) {
        is AdContainer -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { adSlot(view.getChildAt(it)) }
        else -> null
    }

    /** Runs the main looper while the D3 SDK's and the ad SDK's threads work, until done. */
    private fun runUntil(done: () -> Boolean) {
        // Gives up after 60 seconds. Each pass moves the main looper's clock 50 ms and runs what
        // fell due, and the 20 ms sleep gives the SDKs' own threads real time to work.
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
