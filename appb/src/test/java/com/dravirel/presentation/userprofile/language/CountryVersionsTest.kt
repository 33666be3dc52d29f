package com.dravirel.presentation.userprofile.language

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.ProgramB
import com.dravirel.presentation.R
import com.dravirel.presentation.splash.SplashScreenActivity
import com.dravirel.presentation.userprofile.ProfileSteps.guestProfile
import com.dravirel.presentation.userprofile.ProfileSteps.open
import com.dravirel.presentation.userprofile.ProfileSteps.waitUntil
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer

/**
 * Country versions from the start: the profile opens them (none checked: the device's
 * locale is none of them); choosing another and saving restarts the app, and the next start asks the back end for
 * that country's content.
 */
@RunWith(RobolectricTestRunner::class)
class CountryVersionsTest {

    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer

    @Before
    fun startBackEnds() {
        graphQL = GraphQLServer.start()
        sonic = SonicServer.start()
    }

    @After
    fun stopBackEnds() {
        sonic.stop()
        graphQL.stop()
    }

    @Test
    fun chosenCountryVersionIsTheNextStartsVersion() {
        val profile = guestProfile()
        val screen = open(profile, profile.getString(R.string.userprofile_country_versions), CountryVersionsActivity::class.java)
        val german = Locale("de", "DE").let { it.getDisplayName(it) }
        lateinit var choices: List<RadioButton>
        waitUntil {
            choices = screen.findViewById<RadioGroup>(R.id.languageList)?.children?.map { it as RadioButton }?.toList().orEmpty()
            choices.isNotEmpty()
        }
        assertTrue(choices.none { it.isChecked })
        choices.first { it.text == german }.performClick()
        waitUntil { screen.findViewById<RadioGroup>(R.id.languageList).children.any { (it as RadioButton).isChecked } }
        screen.findViewById<android.view.View>(R.id.saveButton).performClick()
        lateinit var restart: android.content.Intent
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { restart = it } != null }
        assertEquals(SplashScreenActivity::class.java.name, restart.component!!.className)

        val sent = graphQL.requests().size
        val main = ProgramB.startToMainScreen()
        // the new start's first page of the Home feed, once shown (asked for after the start: the screens before it may still have requests of their own in flight)
        ProgramB.waitUntil { (main.findViewById<RecyclerView>(R.id.homeComponentsListView)?.childCount ?: 0) > 0 }
        val next = graphQL.requests().drop(sent).filter {
            it.get("operationName").asString == "HomeFeed" && (it.getAsJsonObject("variables").get("after")?.isJsonNull ?: true)
        }
        assertTrue(next.isNotEmpty())
        assertEquals(next.toString(), "DE", next.last().getAsJsonObject("headers").get("x-country").asString)
    }
}
