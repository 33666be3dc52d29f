/*
 * Checks that one sport's athletes list narrows by country and that a tapped athlete opens the
 * athlete's page, using OlympicHostActivity and a local D3OlympicServer. The test opens the list
 * from a bundle and waits for its rows. It then passes the fragment a country row, as if chosen in
 * the filter dialog, and waits for the list to shrink. Finally it taps the one athlete left and
 * hands the bundle the host recorded back to the host to show.
 */
package com.d3.olympiclibrary.framework.ui.athletes

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.rowsOf
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.tap
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.texts
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.waitFor
import com.d3.olympiclibrary.framework.ui.OlympicTestApp
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowAthlete
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowCountry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.d3olympic.D3OlympicServer

/** A sport's athletes (ATHLETES_MAIN), narrowed by the country filter, and from a tapped athlete the athlete's page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlympicTestApp::class, qualifiers = "w400dp-h3000dp")
class AthletesScreenTest {
    /**
     * A new server is started in setUp for every test and stopped in tearDown, so no test sees
     * another's server.
     */
    private lateinit var server: D3OlympicServer

    @Before
    fun setUp() {
        server = D3OlympicServer.start()
        OlympicHostActivity.setUpSdk(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun athletesOfASportByCountryAndAnAthletesPage() {
        val host = OlympicHostActivity.launch()
        // EXTRA_SPORT_CODE picks the sport; ATH gives the four athletics athletes checked below.
        val athletes = host.show(OlympicHostActivity.bundleFor(SectionType.ATHLETES_MAIN, "EXTRA_SPORT_CODE" to "ATH"))
        val list = athletes.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor("the athletics athletes") { rowsOf(list).any { it is RowAthlete } }
        val shown = rowsOf(list).filterIsInstance<RowAthlete>()
        // Both lists are sorted before comparing, so only which athletes appear is checked, not
        // their order.
        assertEquals(listOf("marco-rossi", "james-clark", "noah-miller", "louis-martin").sorted(), shown.map { it.athleteEntity.seoname }.sorted())

        // the country filter dialog's choice
        (athletes as BaseFragment.OlympicListener).clickOnRow(RowCountry(CountryEntity("GBR", "Great Britain", null), "ITA", CountrySelection()), 0, Bundle())
        // Of the four athletes, only james-clark is left after the GBR choice.
        waitFor("the British athletes") { rowsOf(list).filterIsInstance<RowAthlete>().map { it.athleteEntity.seoname } == listOf("james-clark") }

        // single() also fails unless exactly one athlete row is left to tap.
        tap(list, rowsOf(list).filterIsInstance<RowAthlete>().single())
        // host.clicks keeps what the library asked the host to open; the second part of the last
        // entry is the tapped row's bundle.
        val request = host.clicks.last().second
        assertEquals(SectionType.ATHLETE_DETAIL, request.getSerializable("EXTRA_SECTION_TYPE"))
        val page = host.show(request)
        // The first name, last name, country name and sport name must all be among the page's
        // texts.
        waitFor("the athlete's page") { texts(page.requireView()).containsAll(listOf("James", "Clark", "Great Britain", "Athletics")) }
    }
}
