/*
 * Drives the app under Robolectric from launch to its screens, with local GraphQL, Sonic and
 * Welredor servers running, and checks what its analytics hand on. Each test starts the three
 * servers and points the Welredor SDK's API and CDN settings at the Welredor server before the app
 * is launched. After the test, consent is withdrawn before the servers stop. Consent is given by
 * writing the flag into the consent preferences, so a test that skips giveConsent runs as a user
 * who never agreed. Page views are read from what the Welredor server received, comScore calls
 * from ComscoreShadows' list, and Adobe's states from MobileCore.
 */
package com.dravirel.analytics

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.adobe.marketing.mobile.MobileCore
import com.dravirel.ProgramB
import com.dravirel.analytics.provider.WelredorProvider
import com.dravirel.black.view.DaggerDravirelApplication_HiltComponents_SingletonC.SingletonCImpl
import com.dravirel.black.view.DravirelApplication
import com.dravirel.presentation.R
import com.dravirel.presentation.main.MainActivity
import com.dravirel.presentation.onboarding.OnboardingActivity
import com.dravirel.presentation.splash.SplashScreenActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer
import stubs.welredor.WelredorServer

/**
 * The app's analytics from the start: the screens' page views reach Welredor (only with the user's
 * consent), whose cohorts become ad request parameters and whose store can be cleared; the app's
 * lifecycle and page views reach comScore and Adobe.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ComscoreShadows::class])
class AnalyticsTest {

    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer
    private lateinit var welredor: WelredorServer
    /**
     * A getter, so it always reads the application Robolectric has for the running test instead of
     * keeping one.
     */
    private val app get() = RuntimeEnvironment.getApplication() as DravirelApplication

    @Before
    fun startBackEnds() {
        graphQL = GraphQLServer.start()
        sonic = SonicServer.start()
        welredor = WelredorServer.start()
        // Set before any test starts the app, so the SDK the app builds gets the local server's
        // addresses.
        System.setProperty(WelredorSdkProvider.API_URL_SETTING, welredor.apiBaseUrl())
        System.setProperty(WelredorSdkProvider.CDN_URL_SETTING, welredor.cdnBaseUrl())
    }

    @After
    fun stopBackEnds() {
        app.analyticsHelper.setConsentGranted(false) // closes the SDK before its back end goes
        welredor.stop()
        sonic.stop()
        graphQL.stop()
    }

    /** The user's choice as the consent prompt keeps it on the device. */
    private fun giveConsent() {
        // commit() returns only after the write, so the consent is stored before the app is
        // started and reads it.
        app.getSharedPreferences(AnalyticsHelper.CONSENT_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(AnalyticsHelper.KEY_CONSENT_GRANTED, true).commit()
    }

    /**
     * Reaches the provider through the application's generated Hilt singleton component instead of
     * building a new one.
     */
    private fun welredorProvider(): WelredorProvider = (app.generatedComponent() as SingletonCImpl).welredorProvider.get()

    /** Home, then the Watch tab's overview and its Latest videos tab: three page views. */
    private fun visitHomeAndWatch() {
        val main = ProgramB.startToMainScreen()
        main.findViewById<android.view.View>(R.id.navigation_watch).performClick()
        // The Watch tabs arrive after the click, so this waits for a second tab before selecting
        // index 1; the ?: 0 covers a tab layout not yet in the view tree.
        ProgramB.waitUntil { (main.findViewById<TabLayout>(R.id.tabs)?.tabCount ?: 0) > 1 }
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
    }

    /**
     * One section per Pageview event, in the order the server received them, with duplicates kept.
     */
    private fun pageViewSections() =
        welredor.events().filter { it.getString("name") == "Pageview" }.map { it.getJSONObject("properties").getString("section") }

    @Test
    fun withConsentPageViewsArePublishedAndTheirCohortsGoToTheAdRequests() {
        giveConsent()
        visitHomeAndWatch()

        // The size check is what demands a third page view, since two events could already hold
        // both names.
        ProgramB.waitUntil { pageViewSections().containsAll(listOf("home", "latest-video-list")) && pageViewSections().size >= 3 }
        // Every event carries one and the same user_id.
        assertEquals(1, welredor.events().map { it.getString("user_id") }.distinct().size)

        // the workspace's query definitions: three page views make a regular visitor
        val provider = welredorProvider()
        // The cohort appears only after the SDK has handled the page views, so the test waits for
        // it instead of asserting at once.
        ProgramB.waitUntil { provider.getAdRequestParams().contains("welredor" to "regular-visitors") }
        assertTrue(provider.getAdRequestParams().all { it.first == "welredor" })
    }

    @Test
    fun withoutConsentNothingIsSent() {
        // Count of states tracked before this test, so that drop(tracked) looks only at states
        // tracked from here on.
        val tracked = MobileCore.trackedStates().size
        visitHomeAndWatch()
        // Adobe's latest-video-list state shows the whole visit was made, so the Welredor checks
        // below do not run too early.
        ProgramB.waitUntil { MobileCore.trackedStates().drop(tracked).contains("latest-video-list") }

        // Without consent the provider holds no SDK, so the server got no request and there are no
        // ad parameters.
        assertNull(welredorProvider().welredorSdk)
        assertEquals(emptyList<String>(), welredor.requests())
        assertEquals(emptyList<Pair<String, String>>(), welredorProvider().getAdRequestParams())
    }

    @Test
    fun clearingPersistentDataEmptiesTheStoredEventsAndState() {
        giveConsent()
        ProgramB.startToMainScreen()
        ProgramB.waitUntil { pageViewSections().contains("home") }
        // The home page view left events in the SDK's SQLite store, so clearing has something to
        // remove.
        assertTrue(storedEvents() > 0)

        val sdk = welredorProvider().welredorSdk!!
        assertTrue(runBlocking { sdk.clearPersistentData() }.isSuccess)
        assertEquals(0, storedEvents())
        // The SDK's preferences file must be emptied too, not only its database.
        assertEquals(emptyMap<String, Any>(), app.getSharedPreferences("welredor-dravirel-sport", 0).all)
    }

    /** The events in the store of the workspace's organisation. */
    private fun storedEvents(): Int =
        SQLiteDatabase.openDatabase(app.getDatabasePath("dravirel-sport.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            DatabaseUtils.queryNumEntries(db, "events").toInt()
        }

    @Test
    fun lifecycleAndPageViewsReachComscoreAndAdobe() {
        giveConsent()
        val states = MobileCore.trackedStates().size
        // Onboarding marked done, so the splash screen starts the main screen, which the test
        // builds from nextStartedActivity.
        app.getSharedPreferences(OnboardingActivity.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(OnboardingActivity.KEY_DONE, true).commit()
        // The launcher intent is the one the home screen would send.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        ProgramB.awaitSplashDecision(splash.get())
        splash.pause().stop() // as the device does when the started main screen comes up
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup()

        // Waits for Adobe's home state, its running lifecycle and comScore's foreground and home
        // view together, since each arrives on its own.
        ProgramB.waitUntil {
            MobileCore.trackedStates().drop(states).contains("home") && MobileCore.isLifecycleRunning()
                && comscoreCalls().containsAll(listOf("enterForeground", "view {ns_category=home}"))
        }
        assertEquals(mapOf("spoilerFreeMode" to "false", "pushNotificationsEnabled" to "true"), MobileCore.getLifecycleContextData())
        assertEquals("optedin", MobileCore.getConfiguration()["global.privacy"])

        // Pausing the main screen is what stops Adobe's lifecycle and makes comScore's last call
        // exitForeground.
        main.pause()
        assertTrue(!MobileCore.isLifecycleRunning())
        assertEquals("exitForeground", comscoreCalls().last())
    }

    /** What this start's app handed to comScore since it started the SDK. */
    private fun comscoreCalls(): List<String> = synchronized(ComscoreShadows.calls) {
        // Keeps the calls from the last start on, so calls left by earlier app starts are dropped;
        // e.g. [start, enterForeground, exitForeground, start, view {ns_category=home}] gives
        // [start, view {ns_category=home}], and no start gives an empty list. Iteration happens
        // under the list's lock, as a synchronized list requires.
        ComscoreShadows.calls.lastIndexOf("start").let { if (it < 0) emptyList() else ComscoreShadows.calls.drop(it) }
    }
}
