/*
 * Runs the medals screen's discipline and country filter dialogs end to end on OlympicHostActivity
 * against a local D3OlympicServer. Each dialog is opened by invoking its chip's action directly.
 * The test then finds the dialog among the medals fragment's child fragments and taps a row in its
 * list. After each tap it waits for the medals views to change and checks that the dialog has
 * closed. The country step runs on the second chip's tab, with swimming still chosen from the
 * first step.
 */
package com.d3.olympiclibrary.framework.ui.medals

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.rowsOf
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.tap
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.texts
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.waitFor
import com.d3.olympiclibrary.framework.ui.OlympicTestApp
import com.d3.olympiclibrary.framework.ui.countries.FilterCountryDialogFragment
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowCountry
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.FilterDisciplineDialogFragment
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.CountryFilterDialogAction
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.DisciplineFilterDialogAction
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.OlympicMedalsFilterableFragment
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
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

/** The discipline and country filter dialogs, opened from the medals screen's chips, change its lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlympicTestApp::class, qualifiers = "w400dp-h3000dp")
class FilterDialogsTest {
    private lateinit var server: D3OlympicServer

    @Before
    fun setUp() {
        server = D3OlympicServer.start()
        OlympicHostActivity.setUpSdk(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theDisciplineAndCountryDialogsFilterTheMedalsLists() {
        val host = OlympicHostActivity.launch()
        val medals = host.show(OlympicHostActivity.bundleFor(SectionType.MEDALS_FILTERABLE))
        val root = medals.requireView()
        waitFor("the medals table") { texts(root).contains("GBR") }

        // the sport chip's action
        DisciplineFilterDialogAction(medals as OlympicMedalsFilterableFragment).invoke()
        // lateinit so the polling lambda can hand the found list out; it is read only after
        // waitFor returns.
        lateinit var sports: RecyclerView
        // Each poll fails while the dialog, its view or a sport row is missing: any missing step
        // makes the chain null, and null == true is false.
        waitFor("the discipline dialog's sports") {
            medals.childFragmentManager.fragments.filterIsInstance<FilterDisciplineDialogFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.recycler)?.let { sports = it; rowsOf(it).any { r -> r is RowSport } } == true
        }
        // Tapping the SWM row is the dialog's choice.
        tap(sports, rowsOf(sports).filterIsInstance<RowSport>().first { it.sportEntity.code == "SWM" })
        // the swimming table: Britain's one bronze
        fun gbr() = texts(root).let { t -> if ("GBR" in t) t.subList(t.indexOf("GBR"), t.indexOf("GBR") + 5) else emptyList() }
        // GBR followed by 1, 0, 0, 1: one medal in total, with no gold or silver and one bronze.
        waitFor("the swimming table") { gbr() == listOf("GBR", "1", "0", "0", "1") }
        // The dialog must have closed itself once the sport was chosen.
        assertTrue(medals.childFragmentManager.fragments.none { it is FilterDisciplineDialogFragment })

        // Switches to the second chip's tab before a country is chosen.
        root.findViewById<View>(R.id.second_chip_main_layout).performClick()
        // the country chip's action
        CountryFilterDialogAction(medals).invoke()
        // Filled in by the poll below, in the same way as sports.
        lateinit var countries: RecyclerView
        waitFor("the country dialog's countries") {
            medals.childFragmentManager.fragments.filterIsInstance<FilterCountryDialogFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.recycler)?.let { countries = it; rowsOf(it).any { r -> r is RowCountry } } == true
        }
        // The dialog offers FRA, GBR, ITA and USA. They are sorted first because the order of the
        // list is not checked.
        assertEquals(listOf("FRA", "GBR", "ITA", "USA"), rowsOf(countries).filterIsInstance<RowCountry>().map { it.countryEntity.code }.sorted())
        tap(countries, rowsOf(countries).filterIsInstance<RowCountry>().first { it.countryEntity.code == "GBR" })
        // the swimming medallists of Britain
        waitFor("the British swimming medallists") { texts(root).contains("E.  Jones") && !texts(root).contains("G.  Bianchi") }
        // Like the discipline dialog, this dialog closes once a country is tapped.
        assertTrue(medals.childFragmentManager.fragments.none { it is FilterCountryDialogFragment })
    }
}
