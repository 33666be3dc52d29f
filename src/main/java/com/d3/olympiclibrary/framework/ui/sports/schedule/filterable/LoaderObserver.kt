/*
 * Reacts to the loading state. On SHOW it drops cached banners and empties the list, and the
 * spinner is on only while the state is SHOW.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout

class LoaderObserver(private val view: View, private val fragment: OlympicScheduleAllFilterableFragment) : (HdxLoader) -> Unit {
    override fun invoke(virtualAsset: HdxLoader) {
        if (virtualAsset == HdxLoader.SHOW) {
            // Banners are cleared together with the rows, so new advertising rows request fresh
            // views instead of reusing old ones.
            fragment.clearCachedAdv()
            val rowList = ArrayList<Row>()
            fragment.adapter?.setData(rowList, fragment.rowClicklistener)
        }
        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = virtualAsset == HdxLoader.SHOW
    }
}
