package com.dravirel.black.view

import android.app.Activity
import com.dravirel.ProgramB
import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView
import com.dravirel.presentation.R
import com.dravirel.presentation.authentication.AuthenticationActivity
import com.dravirel.presentation.authentication.AuthenticationFragment
import com.dravirel.presentation.authentication.AuthenticationViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
 * Sign-in from the start (#22 job 1): the sign-in screen shows the back end's sign-in page; the
 * credentials the page hands over sign in through the app's Sonic facade (a wrong password goes
 * back to the page as the error); the app's user follows sign-in and sign-out.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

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
    fun signInOnTheSignInPageThenSignOut() {
        val main = ProgramB.startToMainScreen()
        val graph = (main.application as DravirelApplication).generatedComponent()
            as DaggerDravirelApplication_HiltComponents_SingletonC.SingletonCImpl
        val getUser = graph.getUserUseCaseProvider.get()
        assertTrue(runBlocking { getUser.execute().first() }.isAnonymous)

        val screen = Robolectric.buildActivity(AuthenticationActivity::class.java, AuthenticationActivity.newIntent(main))
            .setup().get()
        val page = shadowOf(screen.findViewById<EmbedWebView>(R.id.authenticationWebView))
        assertEquals(sonic.baseUrl() + "login", page.lastLoadedUrl)

        submit(page.getJavascriptInterface(AuthenticationFragment.BRIDGE), "sam@example.test", "tennis2024")
        ProgramB.waitUntil { page.lastEvaluatedJavascript?.contains(AuthenticationViewModel.INVALID_CREDENTIALS) == true }
        assertFalse(screen.isFinishing)
        assertTrue(runBlocking { getUser.execute().first() }.isAnonymous)

        submit(page.getJavascriptInterface(AuthenticationFragment.BRIDGE), "sam@example.test", "Tennis2024")
        ProgramB.waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val user = runBlocking { getUser.execute().first() }
        assertFalse(user.isAnonymous)
        assertEquals("Sam", user.firstName)

        runBlocking { graph.sonicSDKProvider.get().authManager.logout() }
        assertTrue(runBlocking { getUser.execute().first() }.isAnonymous)
    }

    /** What the page's form does on submit: hands the credentials to the app's bridge. */
    private fun submit(bridge: Any, username: String, password: String) {
        bridge.javaClass.getMethod("login", String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(bridge, username, password)
    }
}
