/*
 * Runs the notification settings screens against a GraphQL stub and a Sonic stub, both started
 * before and stopped after each test. The shared ProfileSteps helpers reach the screen from a
 * signed-in profile and click by visible text. Every check polls with waitUntil, because loads and
 * saves finish asynchronously. What was stored is read straight from the Sonic stub through
 * alerts, so each toggle is checked against the saved attribute and not only against the screen.
 */
package com.dravirel.presentation.notifications

import com.dravirel.presentation.R
import com.dravirel.presentation.userprofile.ProfileSteps.click
import com.dravirel.presentation.userprofile.ProfileSteps.open
import com.dravirel.presentation.userprofile.ProfileSteps.signedInProfile
import com.dravirel.presentation.userprofile.ProfileSteps.texts
import com.dravirel.presentation.userprofile.ProfileSteps.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer

/**
 * Notification settings from the start: a signed-in user opens them from the profile,
 * picks a competition in More notifications and switches its alerts on (kept in the user's
 * attributes); the first screen then lists it, and stopping its alerts removes them.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer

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
    fun switchedAlertsAreSavedAndStopped() {
        val profile = signedInProfile()
        // The profile's entry is found by its localized label, and open returns the
        // NotificationActivity it leads to.
        val screen = open(profile, profile.getString(R.string.userprofile_notifications), NotificationActivity::class.java)
        // The empty state must be on screen before the first click, so that click does not land on
        // a screen still loading.
        waitUntil { screen.getString(R.string.notifications_none) in texts(screen) }
        click(screen, screen.getString(R.string.notifications_more))
        waitUntil { "Grand Tour" in texts(screen) }
        click(screen, "Grand Tour")
        val results = screen.getString(R.string.notifications_alert_result)
        val start = screen.getString(R.string.notifications_alert_match_start)
        waitUntil { results in texts(screen) }
        click(screen, results)
        // The stored value holds entries written as competition id:ALERT_TYPE, joined by commas.
        // Once MATCH_START is added, it reads MATCH_START before RESULT, even though RESULT was
        // switched on first.
        waitUntil { alerts() == "re-grand-tour:RESULT" }
        click(screen, start)
        waitUntil { alerts() == "re-grand-tour:MATCH_START,re-grand-tour:RESULT" }
        // A second click on the same alert switches it off again and leaves RESULT stored.
        click(screen, start)
        waitUntil { alerts() == "re-grand-tour:RESULT" }

        // Two back presses leave the alert page and More notifications, returning to the first
        // screen, which now lists the competition.
        screen.onBackPressedDispatcher.onBackPressed()
        screen.onBackPressedDispatcher.onBackPressed()
        // The stop label is the formatted resource with the competition name filled in.
        val stop = screen.getString(R.string.notifications_remove, "Grand Tour")
        waitUntil { stop in texts(screen) }
        click(screen, stop)
        waitUntil { screen.getString(R.string.notifications_none) in texts(screen) }
        waitUntil { alerts() == "" }
    }

    /**
     * Reads userToken from the user's alerts attribute on the Sonic stub. A missing attribute, a
     * missing key and JSON null all become the empty string, which the last check expects once
     * alerts are stopped.
     */
    private fun alerts(): String =
        sonic.customAttributes("USR-1001", "alerts")?.get("userToken")?.takeUnless { it.isJsonNull }?.asString ?: ""
}
