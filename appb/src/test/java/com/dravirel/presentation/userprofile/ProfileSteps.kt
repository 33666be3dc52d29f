/*
 * Steps shared by the profile's Robolectric tests. guestProfile starts the app and builds
 * UserProfileActivity; signedInProfile continues by clicking sign-in, building the started
 * AuthenticationActivity and calling its web view bridge's login method by reflection. Compose
 * screens are read through their semantics: nodes gathers the merged nodes of every Compose root
 * in the window, and texts, click and type act on them. waitUntil runs the main looper frame by
 * frame until a condition holds, which each step needs before it reads Compose content.
 */
package com.dravirel.presentation.userprofile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import com.dravirel.ProgramB
import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView
import com.dravirel.presentation.R
import com.dravirel.presentation.authentication.AuthenticationActivity
import com.dravirel.presentation.authentication.AuthenticationFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Steps of the profile's tests: from the start to the signed-in profile, and the Compose screens' texts and clicks. */
object ProfileSteps {

    /** Starts the program and opens the profile (as a guest). */
    fun guestProfile(): UserProfileActivity {
        val main = ProgramB.startToMainScreen()
        // setup() takes the new activity through create, start and resume in one call.
        return Robolectric.buildActivity(UserProfileActivity::class.java, UserProfileActivity.newIntent(main))
            .setup().get()
    }

    /** Starts the program, opens the profile and signs in with a seed account. */
    fun signedInProfile(): UserProfileActivity {
        val profile = guestProfile()
        val signIn = profile.getString(R.string.userprofile_sign_in)
        // The label appears only after composition has run on the looper, so it is awaited before
        // clicking.
        waitUntil { signIn in texts(profile) }
        click(profile, signIn)
        // nextStartedActivity hands over the intent the sign-in click started and removes it from
        // the shadow's queue.
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(profile).nextStartedActivity)
            .setup().get()
        val bridge = shadowOf(auth.findViewById<EmbedWebView>(R.id.authenticationWebView))
            .getJavascriptInterface(AuthenticationFragment.BRIDGE)
        // login is looked up by name with two String parameters; isAccessible lets the call go
        // through even when the bridge class or method is not public.
        bridge.javaClass.getMethod("login", String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(bridge, "alex@example.test", "Cycling2024")
        waitUntil { auth.isFinishing }
        // The profile is returned only once it shows the sign-out text, that is, once it has taken
        // in the signed-in state.
        waitUntil { profile.getString(R.string.userprofile_sign_out) in texts(profile) }
        return profile
    }

    /** Clicks the profile's entry [label] and starts the activity it opens, checking its class. */
    fun <T : FragmentActivity> open(from: Activity, label: String, type: Class<T>): T {
        waitUntil { label in texts(from) }
        click(from, label)
        val started: Intent = shadowOf(from).nextStartedActivity
        // component!! throws on an intent without a component; the class name is checked before
        // the activity is built.
        assertEquals(type.name, started.component!!.className)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /**
     * With merging on, a clickable node carries its children's texts, so a button's label and its
     * OnClick sit on the same node.
     */
    fun nodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Depth-first walk that keeps every Compose root it meets and does not look inside one, so a
     * window with two Compose views gives both.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node may hold several Text entries, each giving one string; nodes without Text add
     * nothing.
     */
    fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun click(activity: Activity, label: String) {
        // Requiring OnClick skips plain text that repeats the label; first throws
        // NoSuchElementException when no node matches.
        val node = nodes(activity).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [text] into the screen's (first) text field. */
    fun type(activity: Activity, text: String) {
        // Takes the first node that accepts SetText and throws if there is none.
        val field = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** Runs the main looper on the Robolectric clock (Compose draws on its frames) until [condition]. */
    fun waitUntil(condition: () -> Boolean) {
        // The 60_000 ms limit is wall-clock time, while idleFor moves the Robolectric clock; each
        // turn advances 16 ms of looper time and sleeps 5 ms of real time.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }
}
