/*
 * Drives the spoiler-free-mode flow end to end under Robolectric, with stub GraphQL and Sonic back
 * ends started before each test and stopped after it. The test signs in through the authentication
 * web view's JavaScript bridge, taps Compose rows by their text, and checks which activities get
 * started and the switch's toggle state. Helpers walk the window's view tree to find Compose
 * roots, read their merged semantics for texts and click actions, and pump the main looper until a
 * condition holds.
 */
package com.dravirel.presentation.userprofile.spoilerfreemode

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dravirel.ProgramB
import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView
import com.dravirel.presentation.R
import com.dravirel.presentation.authentication.AuthenticationActivity
import com.dravirel.presentation.authentication.AuthenticationFragment
import com.dravirel.presentation.splash.SplashScreenActivity
import com.dravirel.presentation.userprofile.UserProfileActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer

/**
 * Spoiler-free mode from the start: a signed-in user opens it from the profile and
 * switches it on; the app restarts from its launcher screen and the setting is kept on this start.
 */
@RunWith(RobolectricTestRunner::class)
class SpoilerFreeModeTest {

    /**
     * Set in startBackEnds and stopped in stopBackEnds, so each test gets fresh servers.
     */
    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer

    @Before
    fun startBackEnds() {
        graphQL = GraphQLServer.start()
        sonic = SonicServer.start()
    }

    @After
    fun stopBackEnds() {
        // Stopped in the reverse order of starting.
        sonic.stop()
        graphQL.stop()
    }

    @Test
    fun switchingItOnIsKeptAndRestartsTheApp() {
        val main = ProgramB.startToMainScreen()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, UserProfileActivity.newIntent(main))
            .setup().get()
        val signIn = profile.getString(R.string.userprofile_sign_in)
        // Compose shows the row only after frames run, so the test waits before clicking.
        waitUntil { signIn in texts(profile) }
        click(profile, signIn)
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(profile).nextStartedActivity)
            .setup().get()
        // The login(String, String) method is looked up by reflection, with isAccessible set so
        // the call still works if the bridge's class or method isn't public.
        val bridge = shadowOf(auth.findViewById<EmbedWebView>(R.id.authenticationWebView))
            .getJavascriptInterface(AuthenticationFragment.BRIDGE)
        bridge.javaClass.getMethod("login", String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(bridge, "alex@example.test", "Cycling2024")
        // Sign-in counts as done once the authentication activity finishes itself.
        waitUntil { auth.isFinishing }

        val row = profile.getString(R.string.userprofile_spoiler_free_mode)
        // The same profile instance is reused, so the test waits until it shows the spoiler-free
        // row.
        waitUntil { row in texts(profile) }
        click(profile, row)
        val started = shadowOf(profile).nextStartedActivity
        assertEquals(SpoilerFreeModeActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(SpoilerFreeModeActivity::class.java, started).setup().get()
        val switch = screen.getString(R.string.spoiler_free_mode_switch)
        waitUntil { switch in texts(screen) }
        click(screen, switch)

        // Switching the setting on starts the splash (launcher) screen, which is the app's
        // restart.
        val restart = shadowOf(screen).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, restart.component!!.className)
        // A fresh activity is built from the same intent, so its On state can only come from the
        // kept setting.
        val again = Robolectric.buildActivity(SpoilerFreeModeActivity::class.java, started).setup().get()
        waitUntil { switch in texts(again) }
        // first throws if no node carries the label, which fails the test.
        val node = nodes(again).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == switch } }
        assertEquals(androidx.compose.ui.state.ToggleableState.On, node.config[SemanticsProperties.ToggleableState])
    }

    /**
     * With merging enabled, texts of a row's children fold into that row's node.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Depth-first search; a Compose root is returned as is and not searched further.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(activity: Activity, label: String) {
        // The node must carry both the label and an OnClick action, so a plain text node is
        // skipped; first throws if none matches.
        val node = nodes(activity).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Runs the main looper on the Robolectric clock (Compose draws on its frames) until [condition]. */
    private fun waitUntil(condition: () -> Boolean) {
        // 60 s of wall-clock time; each round advances the looper 16 ms, about one frame, then
        // sleeps 5 ms of real time for background work.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }
}
