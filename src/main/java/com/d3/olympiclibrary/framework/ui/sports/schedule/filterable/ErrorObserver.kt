/*
 * Turns a failure of the events stream into one message row that replaces the whole list, then
 * stops the refresh spinner. An SdkNotInitializedException gives a RowNotInitialized with fixed
 * text. Any other error goes to ErrorsUtils.getErrorMessage, whose pair supplies the title (first)
 * and message (second) of a RowNoEvents.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.repository.SdkNotInitializedException
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNoEvents
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNotInitialized
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils

class ErrorObserver(private val view: View, private val fragment: OlympicScheduleAllFilterableFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val rowList = ArrayList<Row>()
        if (error is SdkNotInitializedException) {
            val title = "SDK not initialized"
            val message = "SDK not initialized"
            rowList.add(RowNotInitialized(title, message))
        } else {
            rowList.add(ErrorsUtils.getErrorMessage(error, fragment.resources).let { RowNoEvents(it.first, it.second) }
            )
        }
        // The earlier rows are discarded, and the message row is the only item left.
        fragment.adapter?.setData(rowList, fragment.rowClicklistener)
        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
    }
}
