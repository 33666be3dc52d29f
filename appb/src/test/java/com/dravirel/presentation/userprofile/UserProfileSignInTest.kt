package com.dravirel.presentation.userprofile

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dravirel.ProgramB
import com.dravirel.composeTextColor
import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView
import com.dravirel.presentation.R
import com.dravirel.presentation.authentication.AuthenticationActivity
import com.dravirel.presentation.authentication.AuthenticationFragment
import com.dravirel.presentation.authentication.AuthenticationViewModel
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
 * Sign-in and sign-out from the start: the user profile screen offers a guest the
 * sign-in; the sign-in screen shows the back end's sign-in page, whose credentials sign in through
 * the app's Sonic facade (a wrong password goes back to the page as the error); the profile then
 * shows the signed-in user, and its sign-out makes the user a guest again.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileSignInTest {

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
    fun guestSignsInOnTheSignInPageAndSignsOut() {
        val main = ProgramB.startToMainScreen()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, UserProfileActivity.newIntent(main))
            .setup().get()
        val signIn = profile.getString(R.string.userprofile_sign_in)
        waitUntil { signIn in texts(profile) }

        click(profile, signIn)
        val started = shadowOf(profile).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(AuthenticationActivity::class.java, started).setup().get()
        val page = shadowOf(screen.findViewById<EmbedWebView>(R.id.authenticationWebView))
        assertEquals(sonic.baseUrl() + "login", page.lastLoadedUrl)

        submit(page.getJavascriptInterface(AuthenticationFragment.BRIDGE), "sam@example.test", "tennis2024")
        waitUntil { page.lastEvaluatedJavascript?.contains(AuthenticationViewModel.INVALID_CREDENTIALS) == true }
        assertFalse(screen.isFinishing)

        submit(page.getJavascriptInterface(AuthenticationFragment.BRIDGE), "sam@example.test", "Tennis2024")
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        waitUntil { texts(profile).containsAll(listOf("Sam Berg", "sam@example.test")) }
        assertFalse(signIn in texts(profile))

        click(profile, profile.getString(R.string.userprofile_sign_out))
        waitUntil { signIn in texts(profile) }
        assertFalse("Sam Berg" in texts(profile))
    }

    /**
     * The profile's Text size opens the text size screen, whose button opens the device's display settings.
     * The entry (a text button) reads on the profile.
     */
    @Test
    fun textSizeGoesToTheDisplaySettings() {
        val profile = ProfileSteps.guestProfile()
        val entry = profile.getString(R.string.userprofile_text_size)
        waitUntil { entry in texts(profile) }
        assertTrue(ProgramB.readable(composeTextColor(profile.window.decorView, entry)!!, profile.window.decorView))
        click(profile, entry)
        waitUntil { profile.findViewById<View>(R.id.openSettingsButton)?.hasOnClickListeners() == true }

        profile.findViewById<View>(R.id.openSettingsButton).performClick()
        waitUntil { shadowOf(profile).peekNextStartedActivity() != null }
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(profile).nextStartedActivity.action)
    }

    /** What the page's form does on submit: hands the credentials to the app's bridge. */
    private fun submit(bridge: Any, username: String, password: String) {
        bridge.javaClass.getMethod("login", String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(bridge, username, password)
    }

    private fun nodes(activity: Activity): List<SemanticsNode> =
        composeRoot(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(activity: Activity, label: String) {
        val node = nodes(activity).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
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
