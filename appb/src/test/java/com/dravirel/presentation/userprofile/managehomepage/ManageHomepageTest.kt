package com.dravirel.presentation.userprofile.managehomepage

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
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
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.dravirel.ProgramB
import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView
import com.dravirel.presentation.R
import com.dravirel.presentation.article.BaseArticlesActivity
import com.dravirel.presentation.authentication.AuthenticationActivity
import com.dravirel.presentation.authentication.AuthenticationFragment
import com.dravirel.presentation.main.MainActivity
import com.dravirel.presentation.main.home.HomeFeedFragment
import com.dravirel.presentation.userprofile.UserProfileActivity
import com.dravirel.presentation.video.vod.VodActivity
import com.dravirel.presentation.video.vod.VodFragment
import com.veltavo.videoplayer.common.core.VideoPlayerState
import java.io.File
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer
import stubs.veltavoplayer.StreamOrigin

/**
 * Manage homepage from the start: a signed-in user opens it from the profile, chooses
 * a sport and saves; the sport is kept in the user's custom attributes and, back on the main screen
 * without leaving the Home tab as at the next start, the Home page shows that sport
 * instead of the home feed: its name in the app bar over the sport's page with its overview feed
 * from the back end, whose article card opens the article and whose video
 * card plays the video, and whose Videos tab lists the sport's videos, one of which plays;
 * the home feed chosen again is back on the way back. Controls and
 * cards are touched as a finger does; each screen is saved as target/manage-homepage-*.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ManageHomepageTest {

    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer
    private val origin = StreamOrigin().addStream("VID-204", 150, "en").addStream("VID-219", 120, "en")

    @Before
    fun startBackEnds() {
        graphQL = GraphQLServer.start()
        sonic = SonicServer.start()
        System.setProperty(SonicServer.STREAM_ORIGIN_PROPERTY, origin.baseUrl())
    }

    @After
    fun stopBackEnds() {
        System.clearProperty(SonicServer.STREAM_ORIGIN_PROPERTY)
        origin.close()
        sonic.stop()
        graphQL.stop()
    }

    @Test
    fun chosenSportIsTheHomePageOnTheWayBackAndAtTheNextStart() {
        val main = startToMainScreen()
        val profile = open(main, Robolectric.buildActivity(UserProfileActivity::class.java, UserProfileActivity.newIntent(main)))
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

        choose(profile, "Grand Tour", profile.getString(R.string.manage_homepage_home_feed))
        back(profile, main)
        // the Home tab shows the sport without being left
        waitUntil { "Grand Tour" in texts(main) }
        waitUntil { "Cycling: the mountain stages ahead" in shownTexts(main.window.decorView) }
        assertFalse(showsHomeFeed(main))
        png(main, "sport")

        // the sport's article card opens the article
        touch(main, shownCard(main, "Cycling: the mountain stages ahead")!!)
        val article = open(main, BaseArticlesActivity::class.java)
        waitUntil { "The climbers have waited two weeks for the high mountains, and they start tomorrow." in shownTexts(article.window.decorView) }
        assertEquals("Cycling: the mountain stages ahead", article.title)
        png(article, "article")
        back(article, main)

        // its video card plays the video
        waitUntil { "Cycling: the sprint of stage 4" in shownTexts(main.window.decorView) }
        touch(main, shownCard(main, "Cycling: the sprint of stage 4")!!)
        val vod = open(main, VodActivity::class.java)
        val player = (vod.supportFragmentManager.findFragmentById(R.id.vod_container) as VodFragment).playerView.discoveryPlayerView
        waitUntil { player.playerState == VideoPlayerState.Play }
        assertFalse(player.findViewById<View>(com.veltavo.videoplayer.R.id.error_message).isShown)
        png(vod, "video")

        // its Videos tab lists the sport's videos, one of which plays
        back(vod, main)
        touch(main, tab(main, main.getString(R.string.hub_tab_videos)))
        waitUntil { shownCard(main, "Breakaway holds on in the mountains")?.let(::onScreen) == true }
        png(main, "sport-videos")
        touch(main, shownCard(main, "Breakaway holds on in the mountains")!!)
        val clip = open(main, VodActivity::class.java)
        val clipPlayer = (clip.supportFragmentManager.findFragmentById(R.id.vod_container) as VodFragment).playerView.discoveryPlayerView
        waitUntil { clipPlayer.playerState == VideoPlayerState.Play }
        assertFalse(clipPlayer.findViewById<View>(com.veltavo.videoplayer.R.id.error_message).isShown)

        val next = startToMainScreen()
        waitUntil { "Grand Tour" in texts(next) }
        waitUntil { "Cycling: the mountain stages ahead" in shownTexts(next.window.decorView) }
        assertFalse(showsHomeFeed(next))

        // the home feed chosen again is the Home page on the way back
        val again = open(next, Robolectric.buildActivity(UserProfileActivity::class.java, UserProfileActivity.newIntent(next)))
        choose(again, again.getString(R.string.manage_homepage_home_feed), "Grand Tour")
        back(again, next)
        waitUntil { showsHomeFeed(next) && "Grand Tour" !in texts(next) }
        waitUntil { (next.findViewById<RecyclerView>(R.id.homeComponentsListView)?.childCount ?: 0) > 0 }
        png(next, "home-feed")
    }

    /** Opens Manage homepage from the signed-in [profile], where [saved] shows chosen, touches [option] and Save; the screen closes. */
    private fun choose(profile: Activity, option: String, saved: String) {
        val manage = profile.getString(R.string.userprofile_manage_homepage)
        waitUntil { manage in texts(profile) }
        click(profile, manage)
        val screen = open(profile, ManageHomepageActivity::class.java)
        waitUntil { option in texts(screen) && nodes(screen).any { it.config.getOrNull(SemanticsProperties.Selected) == true && saved in texts(it) } }
        click(screen, option)
        click(screen, screen.getString(R.string.manage_homepage_save))
        waitUntil { screen.isFinishing }
    }

    /** Whether the Home page shows the home feed. */
    private fun showsHomeFeed(main: MainActivity): Boolean = main.supportFragmentManager.fragments.any { page ->
        page.isAdded && page.childFragmentManager.fragments.any { it is HomeFeedFragment && it.isAdded }
    }

    /** The controllers of the activities the test started, to take them through their lifecycle as Android does. */
    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    /** The start to the main screen (ProgramB.startToMainScreen), keeping the main screen's controller. */
    private fun startToMainScreen(): MainActivity {
        val splash = ProgramB.startSplash()
        ProgramB.awaitSplashDecision(splash)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        controllers[main.get()] = main
        return main.get()
    }

    /** The activity [from] started, of [type], opened as Android does: [from] paused and stopped. */
    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        waitUntil { true }
        val started = shadowOf(from).nextStartedActivity
        assertEquals(type.name, started?.component?.className)
        return open(from, Robolectric.buildActivity(type, started))
    }

    private fun <T : Activity> open(from: Activity, next: ActivityController<T>): T {
        controllers[from]?.pause()
        val opened = next.setup().get()
        controllers[from]?.stop()
        controllers[opened] = next
        return opened
    }

    /** Leaves [shown] for [to], as the back key does: [to] restarts and resumes. */
    private fun back(shown: Activity, to: Activity) {
        shown.finish()
        controllers.getValue(shown).pause()
        controllers.getValue(to).restart().resume()
        controllers.getValue(shown).stop()
        waitUntil { true }
    }

    /** The tab titled [title] of the shown tab bar. */
    private fun tab(activity: Activity, title: String): View {
        fun bars(view: View): List<TabLayout> = when {
            !view.isShown -> emptyList()
            view is TabLayout -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { bars(view.getChildAt(it)) }
            else -> emptyList()
        }
        return bars(activity.window.decorView).flatMap { bar -> (0 until bar.tabCount).map { bar.getTabAt(it)!! } }
            .first { it.text.toString() == title }.view
    }

    /** Whether [view] lies wholly on the screen (a pager's page has come in). */
    private fun onScreen(view: View): Boolean {
        val at = IntArray(2).also(view::getLocationInWindow)
        return at[0] >= 0 && at[0] + view.width <= view.rootView.width
    }

    /** The shown card (an item of a feed list) that holds the text [title], null when none. */
    private fun shownCard(activity: Activity, title: String): View? {
        fun texts(view: View): List<TextView> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        var card: View = texts(activity.window.decorView).firstOrNull { it.text.toString() == title } ?: return null
        while (card.parent !is RecyclerView) card = card.parent as View
        return card
    }

    /** Touches, as a finger does, the middle of [view] (which the screen shows there). */
    private fun touch(activity: Activity, view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        assertTrue("$x,$y lies off the screen", y < activity.window.decorView.height)
        tapAt(activity, x, y)
    }

    private fun tapAt(activity: Activity, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Saves what [activity] shows as target/manage-homepage-[name].png. */
    private fun png(activity: Activity, name: String) {
        composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/manage-homepage-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun nodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(activity: Activity): List<String> = nodes(activity).flatMap(::texts)

    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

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
        tapAt(activity, at.x, at.y)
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
