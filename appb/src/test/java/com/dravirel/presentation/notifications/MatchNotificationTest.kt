/*
 * Drives a match alert end to end under Robolectric, with a GraphQL stub started before and
 * stopped after each test. A builder is put together by hand and posts the alert from a JSON
 * payload. The test then reads the posted notification back from the shadow NotificationManager
 * and inflates its expanded layout. It replays the tap's intent into NotificationActivity, and the
 * recursive texts helper collects visible labels from both views for the checks.
 */
package com.dravirel.presentation.notifications

import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.dravirel.ProgramB
import com.dravirel.business.usecase.tracking.GetAppStateUseCase
import com.dravirel.presentation.R
import com.dravirel.presentation.notifications.builders.MatchNotificationBuilder
import com.dravirel.presentation.notifications.builders.MatchNotificationBuilder_Factory
import com.dravirel.presentation.notifications.builders.NotificationBuilderDelegateImpl
import com.dravirel.presentation.notifications.builders.NotificationUiBuilderDelegateImpl
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.graphql.GraphQLServer

/**
 * Match notifications: a match alert's push message is built into a notification by
 * MatchNotificationBuilder and posted; tapping it opens NotificationActivity on the match.
 */
@RunWith(RobolectricTestRunner::class)
class MatchNotificationTest {

    /**
     * Assigned in startBackEnd before each test; as a lateinit it throws if read before that runs.
     */
    private lateinit var graphQL: GraphQLServer

    @Before
    fun startBackEnd() {
        graphQL = GraphQLServer.start()
    }

    @After
    fun stopBackEnd() {
        // Stopped after every test so one test's server never outlives it.
        graphQL.stop()
    }

    @Test
    fun matchAlertIsPostedAndItsTapOpensTheMatch() {
        val main = ProgramB.startToMainScreen()
        // The first argument is a lambda, so each time the builder asks it for a Gson a new
        // instance is made; the delegates and use case are plain instances, not injected ones.
        val builder = MatchNotificationBuilder_Factory.newInstance(
            { Gson() }, NotificationBuilderDelegateImpl(), NotificationUiBuilderDelegateImpl(), GetAppStateUseCase()
        )
        // show returns the id the notification was posted under. The expected label "Goal · 78'"
        // pairs this payload's GOAL alertType with minute 78, and additionalScore is null so that
        // case is covered too.
        val id = builder.show(
            main,
            """{"matchId":"m-501","sportName":"Football","alertType":"GOAL","minute":"78","title":"Goal for Arsenal!",
               "team1":"Arsenal","team2":"Chelsea","score":"2 - 1","additionalScore":null}"""
        )

        // The shadow of the system NotificationManager keeps what was posted, so the id from show
        // finds the notification just built.
        val notification = shadowOf(main.getSystemService(NotificationManager::class.java)).getNotification(id)
        assertEquals(MatchNotificationBuilder.CHANNEL_ID, notification.channelId)
        // RemoteViews.apply inflates the expanded layout against the activity; the FrameLayout
        // only serves as the parent for layout params and is never added to a screen.
        val big = notification.bigContentView.apply(main, FrameLayout(main))
        // containsAll ignores order and extra entries, so other visible labels in the layout do
        // not break the check.
        assertTrue(texts(big).containsAll(listOf("Goal · 78'", "Arsenal", "2 - 1", "Chelsea")))

        // The PendingIntent's shadow exposes the Intent it wraps, which is what a tap would send.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NotificationActivity::class.java.name, tap.component!!.className)
        // Building the activity from that exact intent opens the match as a tap would; here the
        // sport name, absent from the big view check, must also appear.
        val opened = Robolectric.buildActivity(NotificationActivity::class.java, tap).setup().get()
        assertTrue(texts(opened.window.decorView).containsAll(listOf("Football", "Goal · 78'", "Arsenal", "2 - 1", "Chelsea")))
    }

    /**
     * Walks the tree depth first in child order and keeps only visible TextViews, subclasses such
     * as Button included. Only a TextView's own visibility is checked, so texts inside a hidden
     * ViewGroup are still collected.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
