package com.dravirel.presentation.userprofile.managehomepage

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.dravirel.presentation.main.home.HomeFeedFragment
import com.dravirel.presentation.userprofile.UserProfileActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer

/**
 * Manage homepage from the start (#22 job 4): a signed-in user opens it from the profile, chooses
 * a sport and saves; the sport is kept in the user's custom attributes and the next start shows
 * that sport on the Home page instead of the home feed: its name in the app bar over the sport's
 * page with its overview feed from the back end (#51 item 1). Controls are tapped as a finger does.
 */
@RunWith(RobolectricTestRunner::class)
class ManageHomepageTest {

    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer

    @Before
    fun startBackEnds() {
        graphQL = GraphQLServer.start()
        sonic = SonicServer.start()
    }

    @After
    fun stopBackEnds() {
        sonic.stop()
        graphQL.stop()
    }

    @Test
    fun chosenSportIsTheHomePageOfTheNextStart() {
        val main = ProgramB.startToMainScreen()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, UserProfileActivity.newIntent(main))
            .setup().get()
        val signIn = profile.getString(R.string.userprofile_sign_in)
        waitUntil { signIn in texts(profile) }
        click(profile, signIn)
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(profile).nextStartedActivity)
            .setup().get()
        val bridge = shadowOf(auth.findViewById<EmbedWebView>(R.id.authenticationWebView))
            .getJavascriptInterface(AuthenticationFragment.BRIDGE)
        bridge.javaClass.getMethod("login", String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(bridge, "alex@example.test", "Cycling2024")
        waitUntil { auth.isFinishing }

        val manage = profile.getString(R.string.userprofile_manage_homepage)
        waitUntil { manage in texts(profile) }
        click(profile, manage)
        val started = shadowOf(profile).nextStartedActivity
        assertEquals(ManageHomepageActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(ManageHomepageActivity::class.java, started).setup().get()
        waitUntil { "Grand Tour" in texts(screen) }
        click(screen, "Grand Tour")
        click(screen, screen.getString(R.string.manage_homepage_save))
        waitUntil { screen.isFinishing }

        val next = ProgramB.startToMainScreen()
        waitUntil { "Grand Tour" in texts(next) }
        waitUntil { "Cycling: the mountain stages ahead" in shownTexts(next.window.decorView) }
        assertFalse(next.supportFragmentManager.fragments.any { page ->
            page.isAdded && page.childFragmentManager.fragments.any { it is HomeFeedFragment }
        })
        assertTrue(main.supportFragmentManager.fragments.any { page ->
            page.isAdded && page.childFragmentManager.fragments.any { it is HomeFeedFragment }
        })
    }

    private fun nodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps, as a finger does, the middle of the control labelled [label]. */
    private fun click(activity: Activity, label: String) {
        // lays out what the last composition added, as a frame's draw does (Robolectric draws no frames)
        composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        val node = nodes(activity).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        val at = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Runs the main looper on the Robolectric clock (Compose draws on its frames) until [condition]. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }
}
