/*
 * Opens a match page from a sport's live box, which openMatch puts over the whole content of the
 * activity. It checks the page against a stub GraphQL server and, in one case, a Sonic server
 * whose stored user attributes hold the chosen alerts. The cases cover the hero and timeline, live
 * comments and their filters, the line-up pitch and grid, a ranking event's results, the web tab's
 * HTML, and the alerts. Compose texts come from merged semantics under a view, while cards,
 * comment lines, pitch players and result rows are read from view text or content descriptions.
 */
package com.dravirel.presentation.matchpage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.ProgramB
import com.dravirel.legacyuicomponents.widget.lineup.ui.pitch.LineupPitchComponent
import com.dravirel.legacyuicomponents.widget.matchhero.MatchHeroContainer
import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView
import com.dravirel.presentation.R
import com.dravirel.presentation.authentication.AuthenticationActivity
import com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxFragment
import com.dravirel.presentation.userprofile.ProfileSteps
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer

/**
 * The match page from Program B's start: a live match's card in a sport's live box (which nothing
 * present puts on a screen yet: the test shows it on the main screen) opens it; one case a tab, and
 * the match's alerts (a guest is offered the sign-in).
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
        // openMatch replaces the activity's content with the live box, so the match page that
        // opens is found among main's own views.
        openMatch(main, "sport-football", "LIVE Northgate 1 - 0 Riverside")

        // the hero tells the match; its tabs: the timeline first
        val hero = main.findViewById<MatchHeroContainer>(R.id.matchPageHeaderContainer)
        assertEquals(listOf("LIVE", "Northgate", "1 - 0", "Riverside"),
            listOf(hero.statusView, hero.homeView, hero.scoreView, hero.awayView).map { it.text.toString() })
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Timeline", "Line-up", "Live", "More"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Waiting for one player's name first means the full comparison runs only once the
        // timeline has composed.
        ProgramB.waitUntil { "S. Brennan" in composeTexts(tabs.parent as View) }
        assertEquals(listOf("31' Goal", "S. Brennan", "Assist: J. Carver", "58' Substitution", "P. Lund", "Off: T. Marsh",
            "63' Yellow card", "D. Okafor"), composeTexts(tabs.parent as View))
        // The latest LiveCommentsWithAdsByEventId request must be for event 1.
        assertEquals(1, graphQL.requests().last { it["operationName"].asString == "LiveCommentsWithAdsByEventId" }
            ["variables"].asJsonObject["eventId"].asInt)

        // live comments: newest first; the highlights only, then all again
        tabs.getTabAt(2)!!.select()
        // The list is looked up inside the wait because the Live tab's views may appear only after
        // selection. Until then ?.let yields null and the size check fails.
        ProgramB.waitUntil { main.findViewById<RecyclerView>(R.id.liveCommentFeedListView)?.let(::lines)?.size == 6 }
        val comments = main.findViewById<RecyclerView>(R.id.liveCommentFeedListView)
        // the chosen filter looks chosen (its label's colour is not the other's), each readable on its fill
        val filters = listOf(R.id.showAllBtn, R.id.showHighLightsBtn).map { main.findViewById<TextView>(it) }
        // The colours are taken while All is chosen, and after switching to highlights the pair
        // must be exactly reversed, so the two buttons swap label colours.
        val allChosen = filters.map { it.currentTextColor }
        assertTrue(allChosen[0] != allChosen[1] && filters.all { ProgramB.readable(it) })
        assertEquals("63' Yellow card: Okafor is booked for a late tackle on the halfway line.", lines(comments).first())
        assertEquals("1' Kick-off: Riverside get us started.", lines(comments).last())
        main.findViewById<View>(R.id.showHighLightsBtn).performClick()
        // The highlights filter leaves one line of the six, the goal.
        ProgramB.waitUntil { lines(comments).size == 1 }
        assertEquals(listOf("31' Goal!: Brennan heads in Carver's corner at the near post."), lines(comments))
        assertEquals(allChosen.reversed(), filters.map { it.currentTextColor })
        main.findViewById<View>(R.id.showAllBtn).performClick()
        // Choosing All again must bring back all six lines.
        ProgramB.waitUntil { lines(comments).size == 6 }
    }

    @Test
    fun theLineUpTabShowsBothTeamsOnThePitchAndInTheGrid() {
        val main = ProgramB.startToMainScreen()
        openMatch(main, "sport-football", "LIVE Northgate 1 - 0 Riverside")
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        // There are six children, three a side, with home first and then away, as the names below
        // show.
        ProgramB.waitUntil { main.findViewById<LineupPitchComponent>(R.id.pitch)?.childCount == 6 }
        val pitch = main.findViewById<LineupPitchComponent>(R.id.pitch)
        assertEquals(listOf("1 K. Webb", "7 J. Carver", "9 S. Brennan", "1 L. Farrow", "4 D. Okafor", "8 T. Marsh"),
            (0 until pitch.childCount).map { pitch.getChildAt(it).contentDescription.toString() })
        // the home side plays up from the bottom, the away side down from the top
        assertTrue(pitch.getChildAt(0).top > pitch.getChildAt(2).top)
        assertTrue(pitch.getChildAt(3).top < pitch.getChildAt(5).top)
        val grid = main.findViewById<View>(R.id.grid)
        // The referee line is the grid's last text, so waiting for it means the whole grid has
        // composed.
        ProgramB.waitUntil { "Referee: C. Pollard" in composeTexts(grid) }
        assertEquals(listOf("Northgate 4-4-2", "1 K. Webb", "7 J. Carver", "9 S. Brennan (C)", "Substitutes", "14 R. Amos", "Coach: A. Hale",
            "Riverside 4-3-3", "1 L. Farrow", "4 D. Okafor", "8 T. Marsh (C)", "Substitutes", "17 P. Lund", "Coach: M. Ortiz",
            "Referee: C. Pollard"), composeTexts(grid))
    }

    @Test
    fun aRankingSportEventOpensOnItsResults() {
        val main = ProgramB.startToMainScreen()
        // The cycling card opens an event with a single Results tab instead of the football tabs.
        openMatch(main, "sport-cycling", "LIVE Tour de Valdora, stage 4 Km 154")
        ProgramB.waitUntil { main.findViewById<View>(R.id.tabs) != null }
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Results"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        ProgramB.waitUntil { main.findViewById<ViewGroup>(R.id.rankingResultsListWidget)?.childCount == 3 }
        val list = main.findViewById<ViewGroup>(R.id.rankingResultsListWidget)
        // Each row's content description joins position, rider, team and time with two spaces, and
        // rows after the first show their gap to the leader.
        assertEquals(listOf("1  J. Vance  Team Alba  4:05:12", "2  M. Roche  Velo Nord  +0:08", "3  E. Lindqvist  Team Alba  +0:21"),
            (0 until list.childCount).map { list.getChildAt(it).contentDescription.toString() })
        assertEquals(7, graphQL.requests().last { it["operationName"].asString == "RankingResultsByEventId" }
            ["variables"].asJsonObject["eventId"].asInt)
    }

    @Test
    fun theAlertsChosenForAMatchAreKeptInTheUserAttributes() {
        // Sonic is started only in this case, and finally stops it whether or not an assertion
        // fails, including after the stop inside the try.
        val sonic = SonicServer.start()
        try {
            // a guest (whom the back end refuses) is offered the sign-in in the alerts' place
            val main = ProgramB.startToMainScreen()
            openMatch(main, "sport-football", "LIVE Northgate 1 - 0 Riverside")
            main.findViewById<View>(R.id.matchPageAlertsButton).performClick()
            // The guest text and the sign-in label come from string resources, so the check holds
            // in any locale.
            ProgramB.waitUntil { main.getString(R.string.userprofile_guest_information) in ProfileSteps.texts(main) }
            ProfileSteps.click(main, main.getString(R.string.userprofile_sign_in))
            assertEquals(AuthenticationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

            // a signed-in user (from the profile) shows the live box and opens the match's alerts
            val profile = ProfileSteps.signedInProfile()
            // The signed-in case repeats the flow on the activity that
            // ProfileSteps.signedInProfile returns, which openMatch fills with the live box in the
            // same way.
            openMatch(profile, "sport-football", "LIVE Northgate 1 - 0 Riverside")
            profile.findViewById<View>(R.id.matchPageAlertsButton).performClick()
            ProgramB.waitUntil { "Riverside" in ProfileSteps.texts(profile) }
            assertEquals(listOf("Northgate - Riverside", "Northgate", "Riverside"),
                ProfileSteps.texts(profile).filter { it.contains("Northgate") || it.contains("Riverside") })
            // Switches are toggled by invoking their semantics OnClick action directly, not by a
            // tap. By the tokens stored after each toggle, index 1 is the team's result switch and
            // index 0 the match's.
            resultSwitches(profile)[1].config[SemanticsActions.OnClick].action!!.invoke()
            // alerts reads the stored token string, and each toggle adds its entry after the ones
            // already kept, so the order follows the taps.
            ProgramB.waitUntil { alerts(sonic) == "team-northgate:RESULT" }
            resultSwitches(profile)[0].config[SemanticsActions.OnClick].action!!.invoke()
            ProgramB.waitUntil { alerts(sonic) == "team-northgate:RESULT,match-1:RESULT" }

            // opened again, the alerts show what was chosen
            profile.onBackPressedDispatcher.onBackPressed()
            ProgramB.waitUntil { profile.findViewById<View>(R.id.matchPageAlertsButton) != null }
            profile.findViewById<View>(R.id.matchPageAlertsButton).performClick()
            // Reopened, the page shows three result switches, and the next assertion expects the
            // two flipped above on and the third off.
            ProgramB.waitUntil { resultSwitches(profile).size == 3 }
            assertEquals(listOf(ToggleableState.On, ToggleableState.On, ToggleableState.Off),
                resultSwitches(profile).map { it.config[SemanticsProperties.ToggleableState] })

            // a switch flipped while the back end cannot be reached goes back, as nothing was kept
            sonic.stop()
            resultSwitches(profile)[2].config[SemanticsActions.OnClick].action!!.invoke()
            // The condition only turns true three seconds from now, so the state check runs after
            // the app has had time to try the write and put the switch back.
            val settled = System.currentTimeMillis() + 3_000
            ProgramB.waitUntil { System.currentTimeMillis() > settled }
            assertEquals(listOf(ToggleableState.On, ToggleableState.On, ToggleableState.Off),
                resultSwitches(profile).map { it.config[SemanticsProperties.ToggleableState] })
        } finally {
            sonic.stop()
        }
    }

    @Test
    fun theWebTabShowsTheBackEndsPageForTheMatch() {
        val main = ProgramB.startToMainScreen()
        openMatch(main, "sport-football", "LIVE Northgate 1 - 0 Riverside")
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(3)!!.select()
        // lastLoadDataWithBaseURL stays null until the web view has been handed data, so the wait
        // ends once the page is loaded.
        ProgramB.waitUntil { main.findViewById<EmbedWebView>(R.id.embedWebView)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        val page = shadowOf(main.findViewById<EmbedWebView>(R.id.embedWebView)).lastLoadDataWithBaseURL
        assertEquals("<html><body><h1>Match facts</h1><p>Northgate have won their last four home games against Riverside.</p></body></html>", page.data)
        assertEquals("text/html", page.mimeType)
    }

    /** Shows a sport's live box on [host] (nothing present puts it on a screen yet) and opens its card [card]. */
    private fun openMatch(host: FragmentActivity, sportId: String, card: String) {
        val liveBox = SportLiveBoxFragment.newInstance(sportId)
        // commitNow runs the transaction at once, so the fragment's view exists on the next line,
        // and replacing android.R.id.content puts the live box over the whole screen.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, liveBox).commitNow()
        val cards = liveBox.requireView().findViewById<RecyclerView>(R.id.matchCardsList)
        ProgramB.waitUntil { cardNamed(cards, card) != null }
        cardNamed(cards, card)!!.performClick()
        // The match page counts as open once its header container appears among the host's views.
        ProgramB.waitUntil { host.findViewById<View>(R.id.matchPageHeaderContainer) != null }
    }

    /**
     * Result switches are nodes that carry both the result label and a toggle state; the text
     * filter keeps out other toggles, and the state filter keeps out plain label nodes.
     */
    private fun resultSwitches(activity: FragmentActivity): List<SemanticsNode> = ProfileSteps.nodes(activity).filter { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.notifications_alert_result) } &&
            node.config.getOrNull(SemanticsProperties.ToggleableState) != null
    }

    private fun alerts(sonic: SonicServer): String =
        sonic.customAttributes("USR-1001", "alerts")?.get("userToken")?.takeUnless { it.isJsonNull }?.asString ?: ""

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
