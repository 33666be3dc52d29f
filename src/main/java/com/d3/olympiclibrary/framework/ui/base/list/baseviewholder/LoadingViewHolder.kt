/*
 * Binds a full-row loading placeholder. On each render, the holder's own root view is emptied and
 * refilled with the layout resource named by the row, and taps go to the listener.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowLoading
import com.d3.olympiclibrary.framework.ui.utils.click

open class LoadingViewHolder(itemView: View, val layoutInflater: LayoutInflater, val listener: BaseRowClickListener?) :
    BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        // itemView must be a ViewGroup; the casts below throw ClassCastException otherwise.
        val currRow: RowLoading = any as RowLoading
        (itemView as ViewGroup).removeAllViews()
        val loadinglayout = currRow.loadinglayout
        // With attachToRoot false, the inflated view takes layout params from the root without
        // being added. The explicit addView that follows adds it exactly once.
        val view = layoutInflater.inflate(loadinglayout, itemView as ViewGroup, false)
        (itemView as ViewGroup).addView(view)

        itemView.click { listener?.clickOnRow(currRow, position) }
    }
}
