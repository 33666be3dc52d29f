/*
 * Binds a loading placeholder card. On every render, the layout resource chosen by the row is
 * inflated into the shimmer frame, and a tap on the card still reaches the listener.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowCardRoundedLoading

open class LoadingCardRoundedViewHolder(itemView: View, val layoutInflater: LayoutInflater, val listener: BaseRowClickListener?) :
    BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        val currRow: RowCardRoundedLoading = any as RowCardRoundedLoading

        // Emptying the frame first keeps a recycled holder from stacking one extra placeholder per
        // bind.
        itemView.findViewById<FrameLayout>(R.id.shimmer).removeAllViews()
        val loadinglayout = currRow.loadinglayout
        // With attachToRoot false, the frame only supplies layout params. The view is added
        // explicitly on the next line, so it is added exactly once.
        val view = layoutInflater.inflate(loadinglayout, itemView.findViewById<FrameLayout>(R.id.shimmer), false)
        itemView.findViewById<FrameLayout>(R.id.shimmer).addView(view)

        itemView.setOnClickListener { listener?.clickOnRow(currRow, position) }

    }
}
