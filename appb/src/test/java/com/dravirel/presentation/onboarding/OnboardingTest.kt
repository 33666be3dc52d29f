/*
 * Covers the showreel shown on a first launch and the Olympics variant switched on by remote
 * config, under Robolectric with GraphQL and Sonic stubs per test. Each test starts the launcher,
 * waits for the splash to decide, then builds the activity the splash started from its intent. The
 * showreel is Compose, so the helpers at the end find every Compose root in the window and read
 * merged semantics nodes. They match nodes by exact text and invoke their OnClick action instead
 * of clicking views. Started activities are read from the shadow's queue of next started intents.
 */
package com.dravirel.presentation.onboarding

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dravirel.ProgramB
import com.dravirel.presentation.R
import com.dravirel.olympics.R as OlympicsR
import com.dravirel.presentation.main.MainActivity
import com.dravirel.presentation.notifications.NotificationActivity
import com.dravirel.presentation.onboarding.dplusactivation.ActivateDplusActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.graphql.GraphQLServer
import stubs.remoteconfig.RemoteConfigService
import stubs.sonic.SonicServer

/**
 * Onboarding: the first start from the launcher shows the showreel, whose pages step
 * through to done and open the main screen (the discovery page opens the D+ activation page); the next start skips it.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer

    @Before
    fun startBackEnd() {
        graphQL = GraphQLServer.start()
        sonic = SonicServer.start()
    }

    @After
    fun stopBackEnd() {
        // Remote config published by the Olympics tests is cleared here so its flags do not carry
        // into later tests.
        RemoteConfigService.clear()
        graphQL.stop()
        sonic.stop()
    }

    @Test
    fun firstStartShowsShowreelToDoneAndNextStartSkipsIt() {
        // On this first start onboarding is not yet done, so the splash is expected to route to
        // OnboardingActivity.
        val splash = ProgramB.startLauncher()
        ProgramB.awaitSplashDecision(splash)
        // nextStartedActivity takes the intent off the shadow's queue, so each started activity is
        // read once.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()

        // The five page titles in showreel order, resolved to strings so they can be matched
        // against semantics text.
        val titles = listOf(
            R.string.showreel_welcome_title, R.string.showreel_features_title, R.string.showreel_discovery_title,
            R.string.showreel_notification_live_title, R.string.showreel_done_page_title
        ).map { onboarding.getString(it) }
        // For each page, wait for its title, then press Next; on the last page (index 4) press
        // Done instead.
        titles.forEachIndexed { i, title ->
            ProgramB.waitUntil { title in texts(onboarding) }
            // Index 2 is the discovery page, whose call to action is checked before moving on.
            if (i == 2) activateDplus(onboarding)
            val button = onboarding.getString(if (i == titles.lastIndex) R.string.showreel_done else R.string.showreel_next)
            // The OnClick semantics action is invoked directly; it is non-null on a clickable
            // node, hence the !!.
            node(onboarding, button).config[SemanticsActions.OnClick].action!!.invoke()
        }
        // Done finishes the activity; waiting for isFinishing makes sure the start of MainActivity
        // has been queued before it is read.
        ProgramB.waitUntil { onboarding.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)

        // A second launcher start in the same test must find onboarding completed, so the splash
        // goes straight to the main screen.
        val again = ProgramB.startLauncher()
        ProgramB.awaitSplashDecision(again)
        // Here the started activity itself is compared by class, not only the intent's component
        // name.
        assertEquals(MainActivity::class.java, ProgramB.openStarted(again).javaClass)
    }

    @Test
    fun olympicsLandingShowsTheOlympicsShowreelToDone() {
        // Publishing olympics_2024_config with tnt_activated and tnt_default_landing set makes the
        // splash route into the Olympics showreel.
        RemoteConfigService.publish("olympics_2024_config", "{\"tnt_activated\": true, \"tnt_default_landing\": true}")
        val splash = ProgramB.startLauncher()
        ProgramB.awaitSplashDecision(splash)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

        // each page's title, then its button (the notifications page: enabling them opens the
        // notification settings; then passed over: not interested)
        val notificationsTitle = onboarding.getString(OlympicsR.string.olympics_onboarding_notifications_title)
        // Pairs each page title with the button that leaves that page, then resolves both resource
        // ids to text before the loop.
        listOf(OlympicsR.string.olympics_onboarding_welcome_title to OlympicsR.string.olympics_onboarding_welcome_continue,
            OlympicsR.string.olympics_onboarding_country_favourites_title to OlympicsR.string.olympics_onboarding_country_favourites_personalise,
            OlympicsR.string.olympics_onboarding_notifications_title to OlympicsR.string.olympics_onboarding_not_interested,
            OlympicsR.string.olympics_onboarding_done_title to OlympicsR.string.olympics_onboarding_done
        ).map { (title, button) -> onboarding.getString(title) to onboarding.getString(button) }
            .forEach { (title, button) ->
                ProgramB.waitUntil { title in texts(onboarding) }
                // Only the notifications page has its enable button pressed first. That press must
                // start NotificationActivity while the showreel stays put, so the page's
                // not-interested button can still be pressed next.
                if (title == notificationsTitle) {
                    node(onboarding, onboarding.getString(OlympicsR.string.olympics_onboarding_notifications_enable_notifications))
                        .config[SemanticsActions.OnClick].action!!.invoke()
                    assertEquals(NotificationActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
                }
                node(onboarding, button).config[SemanticsActions.OnClick].action!!.invoke()
            }
        ProgramB.waitUntil { onboarding.isFinishing }
        // With tnt_default_landing set, the main screen must be asked to open on the dedicated
        // competition tab, passed as a parcelable extra and read with IntentCompat for the given
        // class.
        val main = shadowOf(onboarding).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(com.dravirel.presentation.main.MainDefaultTab.DEDICATED_COMPETITION,
            androidx.core.content.IntentCompat.getParcelableExtra(main, MainActivity.EXTRA_DEFAULT_TAB, com.dravirel.presentation.main.MainDefaultTab::class.java))
    }

    /** The Olympics showreel recreated (a rotation) on its first page goes on, its notifications page still opening the notification settings. */
    @Test
    fun olympicsShowreelGoesOnAfterTheScreenIsRecreated() {
        RemoteConfigService.publish("olympics_2024_config", "{\"tnt_activated\": true, \"tnt_default_landing\": true}")
        val splash = ProgramB.startLauncher()
        ProgramB.awaitSplashDecision(splash)
        // The controller is kept so the same activity can be recreated, as on a rotation.
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val welcome = controller.get().getString(OlympicsR.string.olympics_onboarding_welcome_title)
        // The welcome page must be showing before recreate, so the test covers a recreation on the
        // first page.
        ProgramB.waitUntil { welcome in texts(controller.get()) }

        controller.recreate()
        // recreate replaces the activity instance, so it is fetched from the controller again and
        // the old reference is not used after this.
        val onboarding = controller.get()
        ProgramB.waitUntil { welcome in texts(onboarding) }
        node(onboarding, onboarding.getString(OlympicsR.string.olympics_onboarding_welcome_continue)).config[SemanticsActions.OnClick].action!!.invoke()
        ProgramB.waitUntil { onboarding.getString(OlympicsR.string.olympics_onboarding_country_favourites_title) in texts(onboarding) }
        node(onboarding, onboarding.getString(OlympicsR.string.olympics_onboarding_country_favourites_personalise)).config[SemanticsActions.OnClick].action!!.invoke()
        ProgramB.waitUntil { onboarding.getString(OlympicsR.string.olympics_onboarding_notifications_title) in texts(onboarding) }
        node(onboarding, onboarding.getString(OlympicsR.string.olympics_onboarding_notifications_enable_notifications))
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Confirms the notifications page still opens the settings after recreation; this test
        // ends here without reaching done.
        assertEquals(NotificationActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
    }

    /** The discovery page's call to action opens the D+ activation page, with Sonic's linking code and its page. */
    private fun activateDplus(onboarding: OnboardingActivity) {
        // Pressing the discovery page's call to action must start ActivateDplusActivity, which is
        // read back from the shadow.
        node(onboarding, onboarding.getString(R.string.showreel_discovery_cta)).config[SemanticsActions.OnClick].action!!.invoke()
        val started = shadowOf(onboarding).nextStartedActivity
        assertEquals(ActivateDplusActivity::class.java.name, started.component!!.className)
        val activation = Robolectric.buildActivity(ActivateDplusActivity::class.java, started).setup().get()
        // The expected link is the Sonic stub's base URL plus link/dplus, so it follows wherever
        // the stub is served.
        val target = sonic.baseUrl() + "link/dplus"
        // The activation text is the formatted resource with that link filled in, and it must
        // match exactly.
        ProgramB.waitUntil { activation.getString(R.string.activate_dplus_text, target) in texts(activation) }
        // Some visible text must be exactly six digits: the linking code.
        assertTrue(texts(activation).any { it.matches(Regex("\\d{6}")) })
        node(activation, activation.getString(R.string.activate_dplus_button)).config[SemanticsActions.OnClick].action!!.invoke()
        // The button must open the same URL, read from the started intent's data.
        assertEquals(target, shadowOf(activation).nextStartedActivity.dataString)
    }

    /**
     * Merged semantics fold a clickable node's child texts into that node, so a button is found by
     * its own label.
     */
    private fun nodes(activity: android.app.Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * first throws when no node carries exactly this text, which fails the test at the lookup.
     * Only the Text property is matched, not content descriptions or edit text.
     */
    private fun node(activity: android.app.Activity, text: String): SemanticsNode =
        nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /**
     * Flattens every node's text list; a node with no Text property adds nothing.
     */
    private fun texts(activity: android.app.Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Collects views implementing ViewRootForTest, which Compose's hosting view does. A match is
     * not searched further, so a Compose root nested inside another is not listed on its own.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
