/*
 * Renders the header row of the top medalist list, binding no data and only routing taps on the
 * whole row to the listener.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.list

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.list.row.RowTopmedalistHeader
import com.d3.olympiclibrary.framework.ui.utils.click

/**
 * View holder for the top medalist header row.
 */
class TopMedalistHeaderViewHolder(itemView: View, var listener: BaseRowClickListener?): BaseViewHolder(itemView) {

    /** @see BaseViewHolder.render */
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // Throws ClassCastException if the adapter binds any row other than a RowTopmedalistHeader
        // to this holder.
        val topmedalistHeaderRow = any as RowTopmedalistHeader

        itemView.click {
           // With a null listener the tap does nothing.
           listener?.clickOnRow(topmedalistHeaderRow,position)
        }
    }
}
