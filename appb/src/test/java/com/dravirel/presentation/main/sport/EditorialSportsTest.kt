package com.dravirel.presentation.main.sport

import android.app.Activity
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
import com.dravirel.presentation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer

/** The sports tab: the editorial sports list from the GraphQL back end, a sport's sub-items, a sub-item's feed. */
@RunWith(RobolectricTestRunner::class)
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
        main.selectNavigationItem(R.id.navigation_sports)
        ProgramB.waitUntil { "Football" in composeTexts(main) }
        assertTrue(composeTexts(main).containsAll(listOf("Tennis", "Cycling")))

        click(main, "Football")
        ProgramB.waitUntil { "Domestic leagues" in composeTexts(main) }
        click(main, "Domestic leagues")
        ProgramB.waitUntil { "First division" in composeTexts(main) }
        main.onBackPressedDispatcher.onBackPressed()
        ProgramB.waitUntil { "Champions Cup" in composeTexts(main) }
        click(main, "Champions Cup")

        ProgramB.waitUntil { "Champions Cup: all the goals of matchday 3" in viewTexts(main.window.decorView) }
        val asked = graphQL.requests().map { it["operationName"].asString to it["variables"].asJsonObject }
        assertEquals(listOf(1, 12), asked.filter { it.first == "MenuTreeItem" }.map { it.second["id"].asInt }.distinct())
        assertEquals("competition-champions-cup", asked.last { it.first == "WatchSportsDataFeed" }.second["taxonomyId"].asString)
    }

    private fun click(activity: Activity, text: String) {
        nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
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

    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(it.let(view::getChildAt)) }
        else -> emptyList()
    }
}
