/*
 * Reacts to the view model's loader state: on HdxLoader.SHOW it resets the list to a lone
 * RowNoFilterSport holding the current selection, and for every state it keeps the swipe-refresh
 * spinner running only while the state is SHOW.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowNoFilterSport
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicDisciplineViewModel

class LoaderStateObserver (
    private val model: OlympicDisciplineViewModel,
    private val fragment: FilterDisciplineDialogFragment,
    private val view: View
): (HdxLoader) -> Unit {
    override fun invoke(it: HdxLoader) {
        if (it == HdxLoader.SHOW) {
            val dataRow = arrayListOf<Row>()
            dataRow.add(RowNoFilterSport(model.sportSelection))
            fragment.adapter?.setData(dataRow, fragment.rowClicklistener)
        }
        // The spinner is found on each call in the layout passed in at construction.
        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = (it == HdxLoader.SHOW)

    }
}
