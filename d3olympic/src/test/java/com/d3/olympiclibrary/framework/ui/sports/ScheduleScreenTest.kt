/*
 * Drives the schedule section of a host activity through one long scenario against a local
 * D3OlympicServer. setUp starts that server, sets up the SDK on the test application and allows
 * exact alarms. The test then shows the SCHEDULE section and waits for its all-events list. It
 * toggles each filter action and waits for the sport headers to change, taps the my-sports chip's
 * edit mark to open a dialog, and picks the third day. Finally it sets a reminder from an event
 * row and reads it back from the repository and from the shadow alarm manager.
 */
package com.d3.olympiclibrary.framework.ui.sports

import android.app.AlarmManager
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.repository.D3OlympicSDKImpl
import com.d3.olympiclibrary.domain.entity.DisciplineSelection
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.itemViewOf
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.rowsOf
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.tap
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.texts
import com.d3.olympiclibrary.framework.ui.OlympicHostActivity.Companion.waitFor
import com.d3.olympiclibrary.framework.ui.OlympicTestApp
import com.d3.olympiclibrary.framework.ui.results.schedulefilterable.MedalEventsFilterAction
import com.d3.olympiclibrary.framework.ui.results.schedulefilterable.MyCountryFilterAction
import com.d3.olympiclibrary.framework.ui.results.schedulefilterable.MySportsFilterAction
import com.d3.olympiclibrary.framework.ui.results.schedulefilterable.OlympicScheduleMainFilterableFragment
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowDay
import com.d3.olympiclibrary.framework.ui.sports.schedule.filterable.OlympicScheduleAllFilterableFragment
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventOneMatchSingle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowHeaderSportExpandable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import stubs.d3olympic.D3OlympicServer

/**
 * The schedule by day (SCHEDULE): today's events by sport, narrowed by its filters (my country,
 * medal events, one sport, my sports), another day picked in the day strip, a reminder set from a row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlympicTestApp::class, qualifiers = "w400dp-h3000dp")
class ScheduleScreenTest {
    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server.
     */
    private lateinit var server: D3OlympicServer

    @Before
    fun setUp() {
        server = D3OlympicServer.start()
        OlympicHostActivity.setUpSdk(RuntimeEnvironment.getApplication())
        // Lets exact alarms be scheduled under Robolectric; the last check waits for such an alarm
        // to appear.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun todaysScheduleItsFiltersAnotherDayAndAReminder() {
        val host = OlympicHostActivity.launch()
        val schedule = host.show(OlympicHostActivity.bundleFor(SectionType.SCHEDULE))
        // Assigned only inside the first waitFor; calling sports() before that throws, because the
        // lateinit property is still unset.
        lateinit var list: RecyclerView
        // Sport codes of the expandable header rows, in list order, so the checks below also
        // compare order.
        fun sports() = rowsOf(list).filterIsInstance<RowHeaderSportExpandable>().map { it.sportEntity.code }
        waitFor("today's schedule") {
            val all = schedule.childFragmentManager.fragments.filterIsInstance<OlympicScheduleAllFilterableFragment>().firstOrNull()
            // The child fragment or its view may not exist yet; the null chain then ends in null,
            // and `== true` makes waitFor poll again instead of failing.
            all?.view?.findViewById<RecyclerView>(R.id.recycler)?.let { list = it; sports().isNotEmpty() } == true
        }
        // the games' second day is today: the 400m semifinals and a swimming heat
        val days = schedule.requireView().findViewById<RecyclerView>(R.id.recycler_view_header)
        // single throws if the day strip holds no day-2 row or more than one.
        assertTrue(rowsOf(days).filterIsInstance<RowDay>().single { it.dayEntity.olyDay == 2 }.dayEntity.isToday)
        assertEquals(listOf("ATH", "SWM"), sports())

        // the chips' filters: the heat has no Italian, neither event awards medals
        val filterable = schedule as OlympicScheduleMainFilterableFragment
        MyCountryFilterAction(filterable).invoke()
        waitFor("Italy's events") { sports() == listOf("ATH") }
        // Invoking the same action a second time switches the filter off, and the list returns to
        // both sports.
        MyCountryFilterAction(filterable).invoke()
        waitFor("all events again") { sports() == listOf("ATH", "SWM") }
        MedalEventsFilterAction(filterable).invoke()
        // With no medal events, the list has no sport header at all, so this checks for the
        // absence of headers rather than comparing codes.
        waitFor("no medal events") { rowsOf(list).none { it is RowHeaderSportExpandable } }
        MedalEventsFilterAction(filterable).invoke()
        waitFor("all events again") { sports() == listOf("ATH", "SWM") }
        // the discipline dialog's choice, then my sports (athletics), which replaces it
        filterable.clickOnRow(RowSport(SportEntity("SWM", "Swimming"), DisciplineSelection()), 0, Bundle())
        waitFor("the swimming events") { sports() == listOf("SWM") }
        // My sports takes over from the swimming choice, so only the athletics header stays.
        MySportsFilterAction(filterable).invoke()
        waitFor("my sports' events") { sports() == listOf("ATH") }
        MySportsFilterAction(filterable).invoke()
        waitFor("all events again") { sports() == listOf("ATH", "SWM") }
        // a finger on my sports' edit mark (the country's is hidden: this host can't change it)
        // opens the signed-in user's sports dialog, in words, with its buttons
        val chip = schedule.requireView().findViewById<RecyclerView>(R.id.filters_recycler_view).findViewHolderForAdapterPosition(3)!!.itemView
        // The width is left free and the height is capped at 1000 px, then the chip is laid out at
        // the origin, so the edit mark gets real bounds to aim at.
        chip.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        chip.layout(0, 0, chip.measuredWidth, chip.measuredHeight)
        val edit = chip.findViewById<View>(R.id.chip_edit_layout)
        // Maps the edit mark's own bounds into the chip's coordinates; the rectangle's centre is
        // where the touch lands.
        val at = Rect(0, 0, edit.width, edit.height).also { (chip as ViewGroup).offsetDescendantRectToMyCoords(edit, it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A DOWN followed by an UP at the same point, both at event time 0, forms one tap.
            chip.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        waitFor("the sports dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // The dialog's texts must match exactly, order included.
        assertEquals(listOf("Your sports", "Add your favourite sports to follow them here.", "Add now", "Not now"), texts(dialog))
        // Both buttons must be laid out with a nonzero height, not just present.
        assertTrue("its buttons show", dialog.touchables.filterIsInstance<Button>().let { b -> b.size == 2 && b.all { it.height > 0 } })
        ShadowDialog.getLatestDialog().dismiss()

        // the third day: the fencing final, still to come
        tap(days, rowsOf(days).filterIsInstance<RowDay>().first { it.dayEntity.olyDay == 3 })
        // Day 3 holds only fencing, so the list must switch to that single header.
        waitFor("the third day") { sports() == listOf("FEN") }
        val final = rowsOf(list).filterIsInstance<RowEventOneMatchSingle>().single()
        // Clicking the row's time area is what sets the reminder checked below.
        itemViewOf(list, final).findViewById<View>(R.id.time_clickable).performClick()

        val app = RuntimeEnvironment.getApplication()
        val repository = D3OlympicSDKImpl.getInstance(app).getOlympicRepository()
        waitFor("the reminder") { repository.getAllLocalNotifications().blockingFirst().isNotEmpty() }
        // waitFor only proved the list is non-empty; single also requires exactly one reminder.
        val reminder = repository.getAllLocalNotifications().blockingFirst().single()
        assertEquals("FENMEPI-GM", reminder.id)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        waitFor("the reminder's alarm") { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        // The reminder's timestamp is in seconds and the alarm's trigger time in milliseconds; a
        // timestamp of 90 must give a trigger time of 90000.
        assertEquals(reminder.timestamp * 1000, alarm.triggerAtTime)
    }
}
