/*
 * Tests OlympicScheduleAdapter and StickyHeadersLinearLayoutManager on a bare Robolectric
 * activity. One test replays the adapter's removal notices on a copy of the shown rows, to check
 * that a collapse reports each removed row at the right place. The other lays out a long list that
 * starts with a sticky row. It scrolls across a new layout pass and then checks the children's
 * order and the header's pinned position.
 */
package com.d3.olympiclibrary.framework.ui.base.list

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowStickyInterface
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.OlympicScheduleAdapter
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowSpace
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The schedule's list: its adapter's sections and the layout manager's sticky headers. */
@RunWith(RobolectricTestRunner::class)
class BaseListTest {
    /**
     * A plain activity taken through its lifecycle; it serves as the context for the adapter and
     * the list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Both notification callbacks do nothing, since neither test uses them.
     */
    private val adapter = OlympicScheduleAdapter(activity, object : OlympicScheduleAdapter.LocalNotificationClickListener {
        override fun enableLocalNotification(currRow: Row, position: Int, isNotificationActive: Boolean, data: LocalNotification) {}
        override fun disableLocalNotification(currRow: Row, position: Int, isNotificationActive: Boolean, data: LocalNotification) {}
    })

    @Test
    fun collapsingASectionTellsTheListEachRowItRemoves() {
        // the section's rows b and c come after a row of another section
        val (header, a, b, c) = List(4) { RowSpace(50) }
        adapter.setData(listOf(header, a, b, c))
        // A mutable copy of the shown rows, which the observer below edits as notices arrive.
        val shown = adapter.getFilteredData().toMutableList()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Each notice removes itemCount entries at positionStart. For example, a single notice
            // of (2, 2) drops b and c and leaves [header, a]. The copy matches only if every
            // removal is reported at the right position.
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = repeat(itemCount) { shown.removeAt(positionStart) }
        })
        // The header's section is given as b and c only, so a must stay.
        adapter.collapseRows(header, listOf(b, c))
        assertEquals(listOf(header, a), shown)
    }

    @Test
    fun aLongSectionKeepsItsHeaderPinned() {
        val list = RecyclerView(activity).also { it.layoutManager = StickyHeadersLinearLayoutManager<Row>(activity); it.adapter = adapter }
        // A 300px-high window shows six 50px rows at a time.
        activity.setContentView(list, ViewGroup.LayoutParams(400, 300))
        // The first row is a 50px row that also implements RowStickyInterface; 30 plain 50px rows
        // follow it.
        adapter.setData(listOf(object : RowSpace(50), RowStickyInterface {}) + List(30) { RowSpace(50) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // one step past the header's height, a new layout (a row updated), then a short step
        list.scrollBy(0, 200)
        // After 200px, rows 4 to 9 are on screen, so this change to row 6 forces a new layout pass
        // in the middle of the scroll.
        adapter.notifyItemChanged(6)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        list.scrollBy(0, 20)

        // The adapter position of each attached child, in child order.
        val positions = (0 until list.childCount).map { list.getChildAdapterPosition(list.getChildAt(it)) }
        // Equal only if the positions rise strictly, so no row, the header included, is attached
        // twice or out of order.
        assertEquals(positions.distinct().sorted(), positions)
        // The header's visible top, top plus translationY, must be 0 after 220px of scrolling. A
        // header that is not attached gives null and fails.
        assertEquals(0f, list.findViewHolderForAdapterPosition(0)?.itemView?.let { it.top + it.translationY })
    }
}
