/*
 * A Robolectric test places the latest-news widget through the AppWidgetManager shadow and checks
 * that doing so scheduled the updater job. It then runs that job's service by hand and reads the
 * widget's texts. The job is started with JobParameters built reflectively by parameters, because
 * the framework constructor is hidden. The test waits for the job to report finishing before it
 * inspects the widget view.
 */
package com.dravirel.presentation.appwidget

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import com.dravirel.ProgramB
import com.dravirel.presentation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.graphql.GraphQLServer

/**
 * The latest-news widget: placing the widget schedules its updater job, which fetches
 * the latest articles from the GraphQL back end and fills the widget's hero and secondary cards.
 */
@RunWith(RobolectricTestRunner::class)
class LatestNewsWidgetTest {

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
    fun placedWidgetIsFilledWithTheLatestArticles() {
        ProgramB.startToMainScreen()
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgets.createWidget(LatestNewsAppWidgetProvider::class.java, R.layout.appwidget_latest_news)

        // getPendingJob gives null when nothing is scheduled under JOB_ID, and the next line then
        // fails on it.
        val job = app.getSystemService(JobScheduler::class.java).getPendingJob(LatestNewsAppWidgetUpdaterJob.JOB_ID)
        assertEquals(LatestNewsAppWidgetUpdaterJob::class.java.name, job.service.className)
        // Robolectric does not run scheduled jobs itself, so the service is created and started
        // directly; onStartJob returning true means the work goes on asynchronously, hence the
        // wait for the job to finish.
        val service = Robolectric.setupService(LatestNewsAppWidgetUpdaterJob::class.java)
        assertTrue(service.onStartJob(parameters(job.id)))
        ProgramB.waitUntil { shadowOf(service).isJobFinished }
        // False means the job finished without asking to be rescheduled.
        assertFalse(shadowOf(service).isRescheduleNeeded)

        // The view inflated from the RemoteViews last pushed to this widget id.
        val view = widgets.getViewFor(widgetId)
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        assertEquals("Champions win the derby in stoppage time", text(R.id.latest_news_title_herocard))
        assertEquals("Football", text(R.id.latest_news_context_herocard))
        assertEquals("Sprinter breaks the meeting record", text(R.id.latest_news_title_secondarycard1))
        assertEquals("Home favourite through to the quarter-finals", text(R.id.latest_news_title_secondarycard2))
        assertEquals(View.GONE, view.findViewById<View>(R.id.latest_news_secondary_card_unavailable).visibility)
        // Exactly one LatestArticlesFeed query over the whole run, app start included.
        assertEquals(1, graphQL.requests().count { it.get("operationName").asString == "LatestArticlesFeed" })
    }

    /** The parameters the system hands a job (their constructor is hidden: defaults, with the job's id). */
    private fun parameters(jobId: Int): JobParameters {
        // The constructor with the most parameters is taken, and each argument is made from its
        // parameter type alone.
        val constructor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }
        // Flags whether the first int parameter has been filled.
        val intSeen = BooleanArray(1)
        val args = constructor.parameterTypes.map { type ->
            when (type) {
                // Only the first int receives jobId and any later int gets 0, so a constructor
                // (int, boolean, long, int) is called with (jobId, false, 0L, 0); object
                // parameters get null.
                Int::class.javaPrimitiveType -> if (!intSeen[0]) jobId.also { intSeen[0] = true } else 0
                Boolean::class.javaPrimitiveType -> false
                Long::class.javaPrimitiveType -> 0L
                else -> null
            }
        }
        // The constructor is not public, so access checks are switched off before newInstance.
        constructor.isAccessible = true
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }
}
