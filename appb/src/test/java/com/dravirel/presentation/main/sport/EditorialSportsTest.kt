/*
 * Walks the sports tab of the main screen against stub GraphQL and Sonic servers, reaching
 * controls as a user does. click finds a Compose node by its text and taps the centre of its
 * nearest clickable ancestor. touch taps a view's centre. Both send down and up events to the
 * window. The first test descends Football's and Cycling's menus, checks the GraphQL requests they
 * sent, saves a screenshot and opens an article; the second recreates the activity and checks the
 * tab again.
 */
package com.dravirel.presentation.main.sport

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
import com.dravirel.ProgramB
import com.dravirel.presentation.R
import com.dravirel.presentation.article.BaseArticlesActivity
import com.dravirel.presentation.main.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer

/**
 * The sports tab: the editorial sports list from the GraphQL back end, a sport's sub-items, a sub-item's feed;
 * Cycling's Grand Tour feed (saved as target/sports-grand-tour.png), whose article card opens the article.
 * Controls and cards are touched as a finger does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditorialSportsTest {

    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer

    /** The menu and feeds come from the GraphQL back end; the feed's user from the Sonic back end. */
    @Before
    fun startBackEnd() {
        graphQL = GraphQLServer.start()
        sonic = SonicServer.start()
    }

    @After
    fun stopBackEnd() {
        graphQL.stop()
        sonic.stop()
    }

    @Test
    fun aSportOpensItsSubItemsAndASubItemItsFeed() {
        val main = ProgramB.startToMainScreen()
        // touch asserts the view lies within the window's height, so the navigation item must be
        // laid out on screen.
        touch(main, main.findViewById(R.id.navigation_sports))
        ProgramB.waitUntil { "Football" in composeTexts(main) }
        assertTrue(composeTexts(main).containsAll(listOf("Tennis", "Cycling")))

        click(main, "Football")
        ProgramB.waitUntil { "Domestic leagues" in composeTexts(main) }
        click(main, "Domestic leagues")
        ProgramB.waitUntil { "First division" in composeTexts(main) }
        // Going back from the sub-item's list returns to Football's sub-items, where Champions Cup
        // is listed.
        main.onBackPressedDispatcher.onBackPressed()
        ProgramB.waitUntil { "Champions Cup" in composeTexts(main) }
        click(main, "Champions Cup")

        ProgramB.waitUntil { "Champions Cup: all the goals of matchday 3" in viewTexts(main.window.decorView) }
        // Pairs each recorded request's operation name with its variables, in request order.
        val asked = graphQL.requests().map { it["operationName"].asString to it["variables"].asJsonObject }
        // distinct folds repeated requests for the same menu node, so this checks that the ids
        // asked were 1 and then 12, in first-asked order.
        assertEquals(listOf(1, 12), asked.filter { it.first == "MenuTreeItem" }.map { it.second["id"].asInt }.distinct())
        assertEquals("competition-champions-cup", asked.last { it.first == "WatchSportsDataFeed" }.second["taxonomyId"].asString)

        // back to the sports list: Cycling, Grand Tour shows its feed, whose article card opens the article
        main.onBackPressedDispatcher.onBackPressed()
        ProgramB.waitUntil { "Champions Cup" in composeTexts(main) }
        main.onBackPressedDispatcher.onBackPressed()
        ProgramB.waitUntil { "Cycling" in composeTexts(main) }
        click(main, "Cycling")
        ProgramB.waitUntil { "Grand Tour" in composeTexts(main) }
        click(main, "Grand Tour")
        ProgramB.waitUntil { "Grand Tour: the queen stage in full" in viewTexts(main.window.decorView) }
        assertEquals("competition-grand-tour", graphQL.requests().last { it["operationName"].asString == "WatchSportsDataFeed" }["variables"].asJsonObject["taxonomyId"].asString)
        // The screenshot is taken after the feed's text has been seen, so it shows the loaded
        // feed.
        png(main, "grand-tour")
        touch(main, shownCard(main, "Rookie takes the yellow jersey"))
        // The started intent can be read right after the tap, because tapAt has already idled the
        // main looper.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(BaseArticlesActivity::class.java.name, started?.component?.className)
        // The article screen is built from the recorded intent, so it gets the extras the card put
        // in it.
        val article = Robolectric.buildActivity(BaseArticlesActivity::class.java, started).setup().get()
        ProgramB.waitUntil { "The rookie finished second on the stage and took the lead by four seconds." in viewTexts(article.window.decorView) }
        assertEquals("Rookie takes the yellow jersey", article.title)
    }

    /** The main screen recreated (a rotation) on the sports tab still shows the sports list, and a sport still opens. */
    @Test
    fun theSportsTabWorksAfterTheMainScreenIsRecreated() {
        val splash = ProgramB.startSplash()
        ProgramB.awaitSplashDecision(splash)
        // The main screen is built through an ActivityController here rather than
        // startToMainScreen, because recreate is called on the controller.
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        touch(controller.get(), controller.get().findViewById(R.id.navigation_sports))
        ProgramB.waitUntil { "Football" in composeTexts(controller.get()) }

        // recreate replaces the activity with a new instance restored from its saved state, so
        // controller.get() afterwards returns a different object and the old one is not used
        // again.
        controller.recreate()
        val main = controller.get()
        ProgramB.waitUntil { "Football" in composeTexts(main) }
        click(main, "Football")
        ProgramB.waitUntil { "Domestic leagues" in composeTexts(main) }
    }

    /** Taps, as a finger does, the middle of the control labelled [text]. */
    private fun click(activity: Activity, text: String) {
        // lays out what the last composition added, as a frame's draw does (Robolectric draws no frames)
        composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        // Nodes are unmerged, so the label sits on its own node. first throws when no shown node
        // has exactly this text, and the climb stops at the node itself if it carries OnClick.
        val node = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
        // The bounds are in window coordinates, the same space as the touch events tapAt sends to
        // the decor view.
        tapAt(activity, node.boundsInWindow.center.x, node.boundsInWindow.center.y)
    }

    /** Touches, as a finger does, the middle of [view] (which the screen shows there). */
    private fun touch(activity: Activity, view: View) {
        // getLocationInWindow fills the array with x and then y.
        val at = IntArray(2).also(view::getLocationInWindow)
        // Only the vertical middle is checked against the decor view's height, because a tap below
        // it would reach nothing.
        assertTrue("the view lies off the screen", at[1] + view.height / 2 < activity.window.decorView.height)
        tapAt(activity, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    private fun tapAt(activity: Activity, x: Float, y: Float) {
        // Down and up share one timestamp, so the tap has no duration.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The events go to the decor view, so they are routed to whatever view lies under the
            // point, as a real touch is; the last argument is the meta state.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        // Idling the main looper runs the work the tap posted, so the caller sees its effect on
        // the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown card (an item of a feed list) that holds the text [title]. */
    private fun shownCard(activity: Activity, title: String): View {
        fun texts(view: View): List<TextView> = when {
            // Hidden subtrees are skipped entirely, so a title held only by a view that is not
            // shown is never matched.
            !view.isShown -> emptyList()
            view is TextView -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        var card: View = texts(activity.window.decorView).first { it.text.toString() == title }
        // Climbs until the parent is a RecyclerView, which makes card the list's item view. If the
        // text lies in no RecyclerView, the climb reaches a parent that is not a View and the cast
        // throws.
        while (card.parent !is RecyclerView) card = card.parent as View
        return card
    }

    /** Saves what [activity] shows as target/sports-[name].png. */
    private fun png(activity: Activity, name: String) {
        val screen = activity.window.decorView
        // The bitmap has the decor view's size, and with GraphicsMode NATIVE the draw renders real
        // pixels into it.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory; PNG is lossless, so the quality of 100
        // has no effect.
        File("target/sports-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun nodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    private fun composeTexts(activity: Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> if (view.view.isShown) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Unlike shownCard, this does not check visibility, so hidden views' texts are included.
     */
    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(it.let(view::getChildAt)) }
        else -> emptyList()
    }
}
