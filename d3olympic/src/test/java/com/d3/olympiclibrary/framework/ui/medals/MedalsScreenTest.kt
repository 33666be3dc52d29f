/*
 * Drives the medals screens through OlympicHostActivity, with a D3OlympicServer started before
 * each test and stopped after it. medalRows reads tables from the views' texts, so the tests
 * compare rows of strings. Filters are applied by calling the fragment's
 * OlympicListener.clickOnRow with the row a dialog would pass. A tap on a row is checked through
 * the bundle the host records in clicks, which the test then shows. The last test recreates the
 * activity and checks that the restored screen holds one table fragment with no duplicated rows.
 */
package com.d3.olympiclibrary.framework.ui.medals

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.rowsOf
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.tap
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.texts
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.waitFor
import com.d3.olympiclibrary.framework.ui.OlympicTestApp
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowCountry
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.row.RowMedalSport
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.row.RowMedalWinner
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.OlympicMedalsFullWithFiltersFragment
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.d3olympic.D3OlympicServer

/**
 * The medals screen (MEDALS_FILTERABLE) as the host opens it, against the D3 server stand-in: the
 * medals table, the table for one sport, the top-medallists tab and its country filter; a country's
 * medals by sport and, from a tapped sport, its medal winners in that sport.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlympicTestApp::class, qualifiers = "w400dp-h3000dp")
class MedalsScreenTest {
    private lateinit var server: D3OlympicServer

    @Before
    fun setUp() {
        server = D3OlympicServer.start()
        OlympicHostActivity.setUpSdk(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop()

    /** The country codes a list shows, each with the four numbers after it (total, gold, silver, bronze). */
    private fun medalRows(view: View): List<List<String>> {
        val t = texts(view)
        // Any text of three capital letters that has four more texts after it starts a row. For
        // example, texts [ITA, 2, 1, 1, 0, USA, …] give [ITA, 2, 1, 1, 0]. A code with fewer than
        // four texts after it is skipped.
        return t.indices.filter { t[it].matches(Regex("[A-Z]{3}")) && it + 4 < t.size }.map { t.subList(it, it + 5) }
    }

    @Test
    fun medalsTableBySportAndTopMedallistsByCountry() {
        val host = OlympicHostActivity.launch()
        val medals = host.show(OlympicHostActivity.bundleFor(SectionType.MEDALS_FILTERABLE))
        val root = medals.requireView()
        // The full table has three countries.
        waitFor("the medals table") { medalRows(root).size == 3 }
        // ITA and USA each have 2 medals, one gold and one silver; GBR's 2 medals are both bronze.
        assertEquals(
            listOf(listOf("ITA", "2", "1", "1", "0"), listOf("USA", "2", "1", "1", "0"), listOf("GBR", "2", "0", "0", "2")),
            medalRows(root)
        )

        // the discipline filter hands its choice to the screen
        (medals as BaseFragment.OlympicListener).clickOnRow(RowSport(SportEntity("SWM", "Swimming"), DisciplineSelection()), 1, Bundle())
        // Waits until the first row's total is 1, which the full table never shows there, because
        // its first total is 2.
        waitFor("the swimming table") { medalRows(root).firstOrNull()?.get(1) == "1" }
        // In swimming each country has one medal: ITA a gold, USA a silver, GBR a bronze.
        assertEquals(
            listOf(listOf("ITA", "1", "1", "0", "0"), listOf("USA", "1", "0", "1", "0"), listOf("GBR", "1", "0", "0", "1")),
            medalRows(root)
        )

        // Opens the second tab, the top medallists.
        root.findViewById<View>(R.id.second_chip_main_layout).performClick()
        // the tab shows the swimming medallists (the sport filter holds for both tabs)
        waitFor("the top medallists") { texts(root).containsAll(listOf("G.  Bianchi", "O.  Smith", "E.  Jones")) }
        // No text on this tab is a three-letter code followed by four numbers.
        assertEquals(emptyList<List<String>>(), medalRows(root))
        (medals as BaseFragment.OlympicListener).clickOnRow(RowCountry(CountryEntity("GBR", "Great Britain", null), "ITA", CountrySelection()), 2, Bundle())
        // Of the three swimming medallists, only E. Jones remains once GBR is chosen.
        waitFor("the British medallists") { texts(root).contains("E.  Jones") && !texts(root).contains("G.  Bianchi") }
        // O. Smith must also be gone.
        assertEquals(false, texts(root).contains("O.  Smith"))
    }

    @Test
    fun medalsOfACountryAndItsWinnersInASport() {
        val host = OlympicHostActivity.launch()
        // EXTRA_COUNTRY_CODE picks the country, here USA.
        val byCountry = host.show(OlympicHostActivity.bundleFor(SectionType.MEDALS_BY_COUNTRY, "EXTRA_COUNTRY_CODE" to "USA"))
        val list = byCountry.requireView().findViewById<RecyclerView>(R.id.recycler)
        // USA has medals in two sports, ATH and SWM.
        waitFor("the United States' medals by sport") { rowsOf(list).filterIsInstance<RowMedalSport>().size == 2 }
        val sports = rowsOf(list).filterIsInstance<RowMedalSport>()
        assertEquals(listOf("ATH", "SWM"), sports.map { it.medalSportItemEntity.sport.code }.sorted())

        // Tapping the SWM row asks the host to open the country-and-sport section.
        tap(list, sports.first { it.medalSportItemEntity.sport.code == "SWM" })
        val request = host.clicks.last().second
        assertEquals(SectionType.MEDALS_BY_COUNTRY_AND_SPORT, request.getSerializable("EXTRA_SECTION_TYPE"))
        // Shown from the recorded bundle, as the host would show it.
        val winners = host.show(request)
        val winnersList = winners.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor("the American swimming medallists") { rowsOf(winnersList).any { it is RowMedalWinner } }
        // Olivia Smith's silver in the 200m freestyle
        assertEquals(listOf("olivia-smith"), rowsOf(winnersList).filterIsInstance<RowMedalWinner>().map { it.medalWinnerItemEntity.seoName })
        // The winner's row also shows the event's name.
        waitFor("the winner's event") { texts(winners.requireView()).contains("Women's 200m Freestyle") }
    }

    @Test
    fun theMedalsTableIsShownOnceAfterTheScreenIsRecreated() {
        // Built through a controller rather than launch(), so that recreate() can be called.
        val controller = Robolectric.buildActivity(OlympicHostActivity::class.java).setup()
        val medals = controller.get().show(OlympicHostActivity.bundleFor(SectionType.MEDALS_FILTERABLE))
        waitFor("the medals table") { medalRows(medals.requireView()).size == 3 }

        // a rotation: the activity and its fragments are made again from their saved state
        controller.recreate()
        // The old medals reference belongs to the destroyed activity, so the test fetches the
        // fragment that the new activity restored into CONTAINER.
        val again = controller.get().supportFragmentManager.findFragmentById(OlympicHostActivity.CONTAINER)!!
        // Uses >= 3 so that a doubled table still ends the wait and then fails the exact checks
        // below.
        waitFor("the medals table again") { medalRows(again.requireView()).size >= 3 }
        // The restored screen must hold exactly one full-table child fragment.
        assertEquals(1, again.childFragmentManager.fragments.count { it is OlympicMedalsFullWithFiltersFragment })
        // Three country rows, not a second set added on top of the first.
        assertEquals(3, medalRows(again.requireView()).size)
    }
}
