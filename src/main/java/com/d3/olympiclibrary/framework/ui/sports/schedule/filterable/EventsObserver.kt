/*
 * Receives each new list of rows from the events stream, stops the refresh spinner and hands the
 * rows to the fragment's adapter along with rowClicklistener. An empty list is replaced by a
 * single RowEmpty built from the localized empty title and message, so an empty schedule shows an
 * explanation instead of a blank list.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout

class EventsObserver(private val view: View, private val fragment: OlympicScheduleAllFilterableFragment) : (List<Row>) -> Unit {
    override fun invoke(data: List<Row>) {
        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
        if (data.isEmpty()) {
            val rowList = ArrayList<Row>()

            val title = fragment.getString(R.string.d3_olympic_mobile_schedule_empty_title)
            val message = fragment.getString(R.string.d3_olympic_mobile_schedule_empty_message)

            rowList.add(RowEmpty(title, message))
            fragment.adapter?.setData(rowList, fragment.rowClicklistener)
        } else {
            fragment.adapter?.setData(data, fragment.rowClicklistener)
        }
    }
}
