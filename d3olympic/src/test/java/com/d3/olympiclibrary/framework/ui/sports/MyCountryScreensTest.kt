package com.d3.olympiclibrary.framework.ui.sports

import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.texts
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.waitFor
import com.d3.olympiclibrary.framework.ui.OlympicTestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.d3olympic.D3OlympicServer

/** My country (the host's favourite country, Italy): its athletes and its medals by sport. */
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
        waitFor("Italy's athletes") {
            texts(athletes.requireView()).containsAll(listOf("Marco Rossi", "Giulia Bianchi", "Luca Ferri")) &&
                !texts(athletes.requireView()).contains("James Clark")
        }
        val medals = host.show(OlympicHostActivity.bundleFor(SectionType.MYCOUNTRY_MEDALS))
        waitFor("Italy's medals") { texts(medals.requireView()).contains("Swimming") }
        val shown = texts(medals.requireView())
        // Italy: 1 gold and 1 silver; athletics: the silver, swimming: the gold (total, gold, silver, bronze)
        assertEquals(listOf("Italy", "1", "1", "0", "2"), shown.subList(0, 5))
        assertEquals(listOf("Athletics", "1", "0", "1", "0"), shown.subList(shown.indexOf("Athletics"), shown.indexOf("Athletics") + 5))
        assertEquals(listOf("Swimming", "1", "1", "0", "0"), shown.subList(shown.indexOf("Swimming"), shown.indexOf("Swimming") + 5))
    }
}
