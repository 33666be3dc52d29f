/*
 * Covers the favourite-country sections and one other country's schedule, opened through
 * OlympicHostActivity against D3OlympicServer. rowsWhen polls a fragment's list until a condition
 * holds on its rows, and on timeout it adds the rows' class names to the failure. todayAndTomorrow
 * turns the two day header rows into their olyDay numbers. The last test makes the server fail the
 * schedule request before launching, and then expects an error row.
 */
package com.d3.olympiclibrary.framework.ui.sports

import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.rowsOf
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.tap
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.texts
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.waitFor
import com.d3.olympiclibrary.framework.ui.OlympicTestApp
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowDay
import com.d3.olympiclibrary.framework.ui.sports.mycountry.OlympicMyCountryResultsAllFragment
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowHeaderSportExpandable
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row.RowScheduleCountry
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row.RowScheduleFirstDay
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row.RowScheduleSecondDay
import androidx.fragment.app.Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.d3olympic.D3OlympicServer

/**
 * My country (the host's favourite country, Italy): its athletes, its medals by sport, its events
 * today and tomorrow, its results by day; and another country's schedule for today and tomorrow.
 * The stand-in's games have today as their second day, whatever the date.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlympicTestApp::class, qualifiers = "w400dp-h3000dp")
class MyCountryScreensTest {
    private lateinit var server: D3OlympicServer

    @Before
    fun setUp() {
        server = D3OlympicServer.start()
        OlympicHostActivity.setUpSdk(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun myCountrysAthletesAndMedals() {
        val host = OlympicHostActivity.launch()
        val athletes = host.show(OlympicHostActivity.bundleFor(SectionType.MYCOUNTRY_ATHLETES))
        // James Clark must be absent, which shows the list is limited to Italy's athletes.
        waitFor("Italy's athletes") {
            texts(athletes.requireView()).containsAll(listOf("Marco Rossi", "Giulia Bianchi", "Luca Ferri")) &&
                !texts(athletes.requireView()).contains("James Clark")
        }
        val medals = host.show(OlympicHostActivity.bundleFor(SectionType.MYCOUNTRY_MEDALS))
        waitFor("Italy's medals") { texts(medals.requireView()).contains("Swimming") }
        // The texts are read once for the three checks below.
        val shown = texts(medals.requireView())
        // Italy: 1 gold and 1 silver; athletics: the silver, swimming: the gold (total, gold, silver, bronze)
        assertEquals(listOf("Italy", "1", "1", "0", "2"), shown.subList(0, 5))
        // Each sport row is located by the sport's name and read with the four numbers after it.
        assertEquals(listOf("Athletics", "1", "0", "1", "0"), shown.subList(shown.indexOf("Athletics"), shown.indexOf("Athletics") + 5))
        assertEquals(listOf("Swimming", "1", "1", "0", "0"), shown.subList(shown.indexOf("Swimming"), shown.indexOf("Swimming") + 5))
    }

    /** The rows of the list in [fragment] once [done] holds for them. */
    private fun rowsWhen(fragment: () -> Fragment?, what: String, done: (List<Row>) -> Boolean): List<Row> {
        // Declared outside the lambda so the last rows seen are still available for the failure
        // message.
        var rows: List<Row> = emptyList()
        try {
            // The fragment is fetched again on each poll, since it or its view may not exist yet;
            // either case counts as not done.
            waitFor(what) { fragment()?.view?.findViewById<RecyclerView>(R.id.recycler)?.let { rows = rowsOf(it); done(rows) } == true }
        } catch (e: AssertionError) {
            // The AssertionError from waitFor is thrown again with the rows last seen, for example
            // "rows: [RowScheduleFirstDay, RowError]".
            throw AssertionError("${e.message}; rows: ${rows.map { it.javaClass.simpleName }}")
        }
        // These are the rows from the poll that met the condition.
        return rows
    }

    /** The games' days a list heads its two parts with: today's and the next active one's. */
    private fun todayAndTomorrow(rows: List<Row>): List<Int> {
        // single() fails if the first-day header is missing or appears more than once.
        val first = rows.filterIsInstance<RowScheduleFirstDay>().single()
        assertTrue(first.firstDay.isToday)
        // Today's olyDay comes first, then each second-day header's; for example, [2, 3].
        return listOf(first.firstDay.olyDay) + rows.filterIsInstance<RowScheduleSecondDay>().map { it.secondDay.olyDay }
    }

    @Test
    fun competingTodayResultsAndAnotherCountrysScheduleForTodayAndTomorrow() {
        val host = OlympicHostActivity.launch()
        // Italy today (the 400m semifinal) and tomorrow (the epee final)
        val competing = host.show(OlympicHostActivity.bundleFor(SectionType.MYCOUNTRY_COMPETING_TODAY))
        // Waits for the second-day header, which appears only once the next day's part has loaded.
        val competingRows = rowsWhen({ competing }, "Italy today and tomorrow") { rows -> rows.any { it is RowScheduleSecondDay } }
        // 2 is today and 3 is the next day Italy competes.
        assertEquals(listOf(2, 3), todayAndTomorrow(competingRows))
        waitFor("the events") { texts(competing.requireView()).containsAll(listOf("Men's 400m", "Men's Epee Individual")) }
        // The women's 100m freestyle must not be listed.
        assertEquals(false, texts(competing.requireView()).contains("Women's 100m Freestyle"))

        // Italy's results: today's, then the first day's
        val results = host.show(OlympicHostActivity.bundleFor(SectionType.MYCOUNTRY_RESULTS))
        // The results list lives in a child fragment, which is fetched on each poll because it may
        // not exist yet.
        val all = { results.childFragmentManager.fragments.filterIsInstance<OlympicMyCountryResultsAllFragment>().firstOrNull() }
        // The sport codes of the expandable sport headers, in list order.
        fun sports(rows: List<Row>) = rows.filterIsInstance<RowHeaderSportExpandable>().map { it.sportEntity.code }
        // The results first show today, which has athletics only.
        rowsWhen(all, "Italy's results today") { sports(it) == listOf("ATH") }
        val days = results.requireView().findViewById<RecyclerView>(R.id.recycler_view_header)
        // Tapping day 1 in the day strip reloads the child list for that day.
        tap(days, rowsOf(days).filterIsInstance<RowDay>().first { it.dayEntity.olyDay == 1 })
        // The first day has both athletics and swimming.
        rowsWhen(all, "Italy's results of the first day") { sports(it) == listOf("ATH", "SWM") }

        // France's schedule: the 400m semifinal today, the epee final tomorrow
        val france = host.show(OlympicHostActivity.bundleFor(SectionType.SCHEDULE_BY_COUNTRY, "EXTRA_COUNTRY_CODE" to "FRA"))
        val franceRows = rowsWhen({ france }, "France today and tomorrow") { rows -> rows.any { it is RowScheduleSecondDay } }
        assertEquals(listOf(2, 3), todayAndTomorrow(franceRows))
        // The list has exactly one country header row, and it is France's.
        assertEquals("FRA", franceRows.filterIsInstance<RowScheduleCountry>().single().countryEntity.code)
        waitFor("France's events") { texts(france.requireView()).containsAll(listOf("Men's 400m", "Men's Epee Individual")) }
    }

    @Test
    fun aCountryCompetingOnlyTodayShowsTheErrorWhenItsScheduleCannotBeLoaded() {
        // the United States compete today (the 400m semifinal) but not tomorrow
        server.fail("schedule")
        // The failure is set before launch, so the first schedule request already fails.
        val host = OlympicHostActivity.launch()
        val usa = host.show(OlympicHostActivity.bundleFor(SectionType.SCHEDULE_BY_COUNTRY, "EXTRA_COUNTRY_CODE" to "USA"))
        // Passes once any RowError appears; the wait is the test's only check.
        rowsWhen({ usa }, "the United States' schedule error") { rows -> rows.any { it is RowError } }
    }
}
