package com.dravirel.presentation.matchpage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.ProgramB
import com.dravirel.legacyuicomponents.widget.matchhero.MatchHeroContainer
import com.dravirel.presentation.R
import com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.graphql.GraphQLServer

/**
 * The match page from Program B's start: a live match's card in a sport's live box (which nothing
 * present puts on a screen yet: the test shows it on the main screen) opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MatchPageTest {

    private lateinit var graphQL: GraphQLServer

    @Before
    fun startBackEnd() {
        graphQL = GraphQLServer.start()
    }

    @After
    fun stopBackEnd() {
        graphQL.stop()
    }

    @Test
    fun aMatchCardOpensTheMatchPageWithItsTimelineAndLiveComments() {
        val main = ProgramB.startToMainScreen()
        val liveBox = SportLiveBoxFragment.newInstance("sport-football")
        main.supportFragmentManager.beginTransaction().replace(android.R.id.content, liveBox).commitNow()
        val cards = liveBox.requireView().findViewById<RecyclerView>(R.id.matchCardsList)
        ProgramB.waitUntil { cardNamed(cards, "LIVE Northgate 1 - 0 Riverside") != null }
        cardNamed(cards, "LIVE Northgate 1 - 0 Riverside")!!.performClick()

        // the hero tells the match; its tabs: the timeline first
        ProgramB.waitUntil { main.findViewById<View>(R.id.matchPageHeaderContainer) != null }
        val hero = main.findViewById<MatchHeroContainer>(R.id.matchPageHeaderContainer)
        assertEquals(listOf("LIVE", "Northgate", "1 - 0", "Riverside"),
            listOf(hero.statusView, hero.homeView, hero.scoreView, hero.awayView).map { it.text.toString() })
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Timeline", "Live"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        ProgramB.waitUntil { "S. Brennan" in composeTexts(tabs.parent as View) }
        assertEquals(listOf("31' Goal", "S. Brennan", "Assist: J. Carver", "58' Substitution", "P. Lund", "Off: T. Marsh",
            "63' Yellow card", "D. Okafor"), composeTexts(tabs.parent as View))
        assertEquals(1, graphQL.requests().last { it["operationName"].asString == "LiveCommentsWithAdsByEventId" }
            ["variables"].asJsonObject["eventId"].asInt)

        // live comments: newest first; the highlights only, then all again
        tabs.getTabAt(1)!!.select()
        ProgramB.waitUntil { main.findViewById<RecyclerView>(R.id.liveCommentFeedListView)?.let(::lines)?.size == 6 }
        val comments = main.findViewById<RecyclerView>(R.id.liveCommentFeedListView)
        assertEquals("63' Yellow card: Okafor is booked for a late tackle on the halfway line.", lines(comments).first())
        assertEquals("1' Kick-off: Riverside get us started.", lines(comments).last())
        main.findViewById<View>(R.id.showHighLightsBtn).performClick()
        ProgramB.waitUntil { lines(comments).size == 1 }
        assertEquals(listOf("31' Goal!: Brennan heads in Carver's corner at the near post."), lines(comments))
        main.findViewById<View>(R.id.showAllBtn).performClick()
        ProgramB.waitUntil { lines(comments).size == 6 }
    }

    private fun cardNamed(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { (it as? TextView)?.text?.toString() == text }

    private fun lines(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).contentDescription.toString() }

    private fun composeTexts(view: View): List<String> = composeRoots(view)
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
