/*
 * Exercises the score centre screens under Robolectric on a fixed phone-sized configuration, with
 * GraphQL and Sonic stubs per test. Each test reaches the main screen, puts a fragment in place
 * with show, then polls waitUntil until rows match fixed stub data, because loading is
 * asynchronous. Rows are read in three ways: content descriptions in lines, visible TextView rows
 * in texts, and the table's rowTexts. Filter clicks are also checked at request level, by taking
 * the last GraphQL request with a given operationName and reading the filters from its variables.
 */
package com.dravirel.presentation.scorecenter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.ProgramB
import com.dravirel.commons.ErrorMapper
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.ui.AllSportsStandingTable
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterLinkedPicker
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.switchfilter.ui.ScoreCenterSwitch
import com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxFragment
import com.dravirel.presentation.liveevent.LiveEventActivity
import com.google.android.material.tabs.TabLayout
import com.dravirel.presentation.R
import com.dravirel.presentation.scorecenter.calendarresults.allsports.ui.CalendarResultsCompetitionFragment
import com.dravirel.presentation.scorecenter.calendarresults.allsports.ui.CalendarResultsEventFragment
import com.dravirel.presentation.hubpage.competition.standings.StandingsCompetitionFragment
import com.dravirel.presentation.scorecenter.standings.allsports.ui.StandingsEventFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer

/**
 * The score centre from Program B's start. Nothing in the present code opens these screens yet
 * (no hub tab, card or link names them): each test puts the screen on the main screen, or opens
 * the live event's screen from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScoreCenterTest {

    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer

    /** The score centre from the GraphQL back end; a live event's news feed has its user from Sonic's. */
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
    fun calendarResultsOfACompetitionAndOfAnEventFollowThePickedRoundOrDate() {
        val main = ProgramB.startToMainScreen()

        // a competition: the current round first; another round, then one without matches
        val competition = show(main, CalendarResultsCompetitionFragment.newInstance("competition-premier-league"))
        // These lookups are used only until the next show call, which replaces the fragment and
        // its views.
        val picker = competition.findViewById<ScoreCenterLinkedPicker>(R.id.pickerFilter)
        val list = competition.findViewById<RecyclerView>(R.id.resultsList)
        // Each row's description reads home, then score or kick-off time, then away, so a finished
        // and an upcoming match sit side by side in the current round.
        ProgramB.waitUntil { lines(list) == listOf("Riverside 3 - 2 Eastfield", "Harbour Town 20:00 Northgate") }
        assertEquals(listOf("Round 1", "Round 2", "Round 3"), picker.itemViews.map { it.text.toString() })
        // Round 2 is selected on the first load, so the current round is not simply the first one
        // listed.
        assertEquals(listOf(false, true, false), picker.itemViews.map { it.isSelected })
        // the chosen round looks chosen: its colour is not the others', each readable on the page
        assertEquals(listOf(false, true, false), picker.itemViews.map { it.currentTextColor != picker.itemViews[0].currentTextColor })
        assertTrue(picker.itemViews.all { ProgramB.readable(it) })

        picker.itemViews[0].performClick()
        ProgramB.waitUntil { lines(list) == listOf("Northgate 2 - 1 Riverside", "Eastfield 0 - 0 Harbour Town") }
        assertEquals(listOf(true, false, false), picker.itemViews.map { it.isSelected })
        // The last matching request is the one this click sent; its first filter must be the stage
        // filter carrying the round's id.
        val asked = graphQL.requests().last { it["operationName"].asString == "ScoreCenterCalendarResultsByTaxonomyId" }["variables"].asJsonObject
        assertEquals("STAGES", asked["filters"].asJsonArray[0].asJsonObject["type"].asString)
        assertEquals("round-1", asked["filters"].asJsonArray[0].asJsonObject["id"].asString)

        picker.itemViews[2].performClick()
        // Round 3 has no matches, so the empty view shows and the list has no rows.
        ProgramB.waitUntil { competition.findViewById<View>(R.id.noSportsEventView).visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), lines(list))

        // an event: its first day's stage, then the next day's
        val event = show(main, CalendarResultsEventFragment.newInstance("event-tour-2026"))
        // Under the same view id, the event's picker lists days instead of rounds.
        val days = event.findViewById<ScoreCenterLinkedPicker>(R.id.pickerFilter)
        val stages = event.findViewById<RecyclerView>(R.id.resultsList)
        ProgramB.waitUntil { lines(stages) == listOf("Stage 1: Lille - Lille Winner: A. Morel") }
        assertEquals(listOf("2026-07-04", "2026-07-05"), days.itemViews.map { it.text.toString() })
        days.itemViews[1].performClick()
        ProgramB.waitUntil { lines(stages) == listOf("Stage 2: Arras - Amiens Winner: T. Berg") }

        // an unknown competition (the back end answers no data): the screen's error wording in the list's place
        val unknown = show(main, CalendarResultsCompetitionFragment.newInstance("competition-unknown"))
        // The back end returns no data for this id, and the empty view shows ErrorMapper's default
        // message instead.
        ProgramB.waitUntil { unknown.findViewById<View>(R.id.noSportsEventView).visibility == View.VISIBLE }
        assertEquals(ErrorMapper.DEFAULT_MESSAGE, unknown.findViewById<TextView>(R.id.noSportsEventView).text.toString())
    }

    /** After a refused load, a round without matches says so again (not the refusal's words). */
    @Test
    fun aRoundWithoutMatchesAfterARefusedLoadShowsTheNoMatchesMessage() {
        val main = ProgramB.startToMainScreen()
        val competition = show(main, CalendarResultsCompetitionFragment.newInstance("competition-premier-league"))
        val picker = competition.findViewById<ScoreCenterLinkedPicker>(R.id.pickerFilter)
        val list = competition.findViewById<RecyclerView>(R.id.resultsList)
        val message = competition.findViewById<TextView>(R.id.noSportsEventView)
        ProgramB.waitUntil { lines(list) == listOf("Riverside 3 - 2 Eastfield", "Harbour Town 20:00 Northgate") }

        // The stub is told to fail the next ScoreCenterCalendarResultsByTaxonomyId request with
        // this message; the wait below expects the screen to show those exact words.
        graphQL.failNext("ScoreCenterCalendarResultsByTaxonomyId", "Results are unavailable")
        picker.itemViews[0].performClick()
        ProgramB.waitUntil { message.visibility == View.VISIBLE && message.text.toString() == "Results are unavailable" }

        picker.itemViews[2].performClick()
        // Waits until the round-3 request has been sent, so the empty-state check below cannot
        // pass on the error view left from the refused load.
        ProgramB.waitUntil {
            val asked = graphQL.requests().last { it["operationName"].asString == "ScoreCenterCalendarResultsByTaxonomyId" }["variables"].asJsonObject
            asked["filters"].asJsonArray[0].asJsonObject["id"].asString == "round-3"
        }
        ProgramB.waitUntil { message.visibility == View.VISIBLE && lines(list).isEmpty() }
        // The message must be the library's no-matches text, which shows the refusal's words were
        // replaced.
        assertEquals(main.getString(com.dravirel.legacyuicomponents.R.string.blacksdk_no_matches_available), message.text.toString())
    }

    @Test
    fun standingsFollowTheGroupAndTableTypeAndTheirColumnsTheSport() {
        val main = ProgramB.startToMainScreen()

        // basketball: its columns; the home table, then group B's (which has no home table)
        val basketball = show(main, StandingsEventFragment.newInstance("event-basketball-cup-2026"))
        // The standings screen has two pickers: groups in pickerFilter and table types in
        // tabsFilter.
        val table = basketball.findViewById<AllSportsStandingTable>(R.id.standingTable)
        val groups = basketball.findViewById<ScoreCenterLinkedPicker>(R.id.pickerFilter)
        val tableTypes = basketball.findViewById<ScoreCenterLinkedPicker>(R.id.tabsFilter)
        // Three rows: a header and two teams.
        ProgramB.waitUntil { table.rowTexts.size == 3 }
        // The header's second cell is the empty team column, and % is wins over played: 3 of 4
        // gives 75, and 1 of 4 gives 25.
        assertEquals(listOf(listOf("#", "", "P", "W", "L", "%"), listOf("1", "Lakeside", "4", "3", "1", "75"),
            listOf("2", "Hillcrest", "4", "1", "3", "25")), table.rowTexts)
        assertEquals(listOf("Group A", "Group B"), groups.itemViews.map { it.text.toString() })
        assertEquals(listOf("Overall", "Home"), tableTypes.itemViews.map { it.text.toString() })

        tableTypes.itemViews[1].performClick()
        // In the home table Hillcrest comes first, so the reload shows up in row 1's team cell.
        ProgramB.waitUntil { table.rowTexts.getOrNull(1)?.get(1) == "Hillcrest" }
        assertEquals(listOf(false, true), tableTypes.itemViews.map { it.isSelected })
        groups.itemViews[1].performClick()
        // Group B has no home table, so only the header row is left.
        ProgramB.waitUntil { table.rowTexts.size == 1 }
        val asked = graphQL.requests().last { it["operationName"].asString == "ScoreCenterStandingsByNetsportEventId" }["variables"].asJsonObject
        // Both filters must be sent together; comparing them as a set ignores their order in the
        // array.
        assertEquals(setOf("GROUPS" to "group-b", "STANDING_TYPE" to "home"),
            asked["filters"].asJsonArray.map { it.asJsonObject["type"].asString to it.asJsonObject["id"].asString }.toSet())

        // rugby on a phone: its columns without points for and against, the rows' values with them
        val rugby = show(main, StandingsEventFragment.newInstance("event-rugby-cup-2026"))
        val rugbyTable = rugby.findViewById<AllSportsStandingTable>(R.id.standingTable)
        ProgramB.waitUntil { rugbyTable.rowTexts.size == 3 }
        // On this w360dp qualifier the points for and against columns are left out, so the header
        // ends with Diff and Pts.
        assertEquals(listOf("#", "", "P", "W", "D", "L", "Diff", "Pts"), rugbyTable.rowTexts[0])
        // The row's cells still line up with that header: Diff 56 and Pts 14.
        assertEquals(listOf("1", "Westbury", "3", "3", "0", "0", "56", "14"), rugbyTable.rowTexts[1])

        // volleyball, a set sport: its own columns (points won and lost hidden on a phone)
        val volleyball = show(main, StandingsEventFragment.newInstance("event-volleyball-league-2026"))
        val volleyballTable = volleyball.findViewById<AllSportsStandingTable>(R.id.standingTable)
        ProgramB.waitUntil { volleyballTable.rowTexts.size == 3 }
        // Volleyball has no drawn column.
        assertEquals(listOf("#", "", "P", "W", "L", "Diff", "Pts"), volleyballTable.rowTexts[0])
        // Row 2 holds the second-placed team: played 5, won 2, lost 3, Diff -2 and 7 points.
        assertEquals(listOf("2", "Dunmore Blockers", "5", "2", "3", "-2", "7"), volleyballTable.rowTexts[2])

        // a competition's standings (its hub's tab), asked for by its taxonomy id
        val competition = show(main, StandingsCompetitionFragment.newInstance("competition-premiership-rugby"))
        val competitionTable = competition.findViewById<AllSportsStandingTable>(R.id.standingTable)
        ProgramB.waitUntil { competitionTable.rowTexts.size == 3 }
        assertEquals(listOf("1", "Harbour City", "10", "8", "1", "1", "121", "38"), competitionTable.rowTexts[1])
        // The competition fragment asks by taxonomy id, a different operation from the event's
        // request by netsport event id.
        assertEquals("competition-premiership-rugby", graphQL.requests()
            .last { it["operationName"].asString == "ScoreCenterStandingsByTaxonomyId" }["variables"].asJsonObject["taxonomyId"].asString)

        // an unknown event (no data): the screen's error wording, not the back end's internals
        val unknown = show(main, StandingsEventFragment.newInstance("event-unknown"))
        // The same no-data case as the unknown competition, here for an event.
        ProgramB.waitUntil { unknown.findViewById<View>(R.id.noSportsEventView).visibility == View.VISIBLE }
        assertEquals(ErrorMapper.DEFAULT_MESSAGE, unknown.findViewById<TextView>(R.id.noSportsEventView).text.toString())
    }

    @Test
    fun theLiveBoxOfASportListsItsLiveMatches() {
        val main = ProgramB.startToMainScreen()
        val liveBox = show(main, SportLiveBoxFragment.newInstance("sport-football"))
        val list = liveBox.findViewById<RecyclerView>(R.id.matchCardsList)
        val live = liveBox.findViewById<ScoreCenterSwitch>(R.id.switcher)
        // Six visible rows: two competition headers, each followed by its matches.
        ProgramB.waitUntil { texts(list).size == 6 }
        assertEquals(listOf("Premier League", "LIVE Northgate 1 - 0 Riverside", "Eastfield 2 - 2 Harbour Town",
            "Coupe Nationale", "LIVE Valdora 0 - 3 Montfort", "Brightwater 21:00 Kingsmoor"), texts(list))

        // live now: the live matches only, under their competitions
        live.performClick()
        // The live switch drops the non-live matches but keeps the competition headers, leaving
        // four rows.
        ProgramB.waitUntil { texts(list).size == 4 }
        assertEquals(listOf("Premier League", "LIVE Northgate 1 - 0 Riverside", "Coupe Nationale",
            "LIVE Valdora 0 - 3 Montfort"), texts(list))
        val asked = graphQL.requests().last { it["operationName"].asString == "ScoreCenterLiveboxByNetsportSportId" }["variables"].asJsonObject
        assertEquals("sport-football", asked["sportId"].asString)
        // The switch is sent as a LIVE_NOW filter on the same operation.
        assertEquals("LIVE_NOW", asked["filters"].asJsonArray[0].asJsonObject["type"].asString)

        // a day without live matches says so
        liveBox.findViewById<ScoreCenterLinkedPicker>(R.id.calendar).itemViews[1].performClick()
        // The calendar's second day has no live matches while the switch is still on, so the empty
        // view shows.
        val none = liveBox.findViewById<TextView>(R.id.noSportsEventView)
        ProgramB.waitUntil { none.visibility == View.VISIBLE }
        assertEquals("No live matches right now", none.text.toString())
    }

    @Test
    fun aLiveEventOpensWithItsNewsStandingsAndCalendarTabs() {
        val main = ProgramB.startToMainScreen()
        // The intent carries sport, recurring event, event id and title; the recurring event id is
        // the one the notification settings test stores alerts for.
        val liveEvent = Robolectric.buildActivity(LiveEventActivity::class.java, LiveEventActivity.newIntent(main,
            "sport-cycling", "re-grand-tour", "event-tour-2026", "Grand Tour")).setup().visible().get()
        val tabs = liveEvent.findViewById<TabLayout>(R.id.tabs)
        // Tab titles are read in tab order.
        assertEquals(listOf("News", "Standings", "Calendar & results"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // news: the recurring event's feed
        ProgramB.waitUntil { cardTitles(liveEvent).contains("Grand Tour: the queen stage in full") }

        // standings: the event's classification (a sport without typed columns: rank and rider)
        tabs.getTabAt(1)!!.select()
        // The standings view is looked up on each poll with ?., because it exists only once that
        // tab's content has been created.
        ProgramB.waitUntil { liveEvent.findViewById<AllSportsStandingTable>(R.id.standingTable)?.rowTexts?.size == 3 }
        // Cycling rows carry only rank and rider cells.
        assertEquals(listOf("1", "A. Morel"), liveEvent.findViewById<AllSportsStandingTable>(R.id.standingTable).rowTexts[1])

        // calendar and results: the event's first day's stage
        tabs.getTabAt(2)!!.select()
        // The same null-safe lookup for the calendar tab; the stage line matches the event
        // fragment checked in the first test.
        ProgramB.waitUntil { liveEvent.findViewById<RecyclerView>(R.id.resultsList)?.let(::lines) == listOf("Stage 1: Lille - Lille Winner: A. Morel") }
    }

    /**
     * Collects card titles from the list's current children. It returns an empty list while
     * componentListView is absent and skips children without a card_title view.
     */
    private fun cardTitles(activity: android.app.Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.componentListView) ?: return emptyList()
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(com.dravirel.legacyuicomponents.R.id.card_title)?.text?.toString()
        }
    }

    /**
     * Every child must be a TextView or the cast throws. Hidden rows are dropped, so the counts
     * waited on are visible rows only, and only children currently laid out are read.
     */
    private fun texts(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    /**
     * Replaces whatever is in the content area and commits synchronously, so requireView is valid
     * on return; each call discards the previous fragment and its views.
     */
    private fun show(main: androidx.fragment.app.FragmentActivity, fragment: Fragment): View {
        main.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /**
     * Rows are read by content description; a row without one yields the string "null", which
     * matches no expected line.
     */
    private fun lines(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).contentDescription.toString() }
}
