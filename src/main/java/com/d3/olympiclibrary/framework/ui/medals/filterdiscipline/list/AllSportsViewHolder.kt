/*
 * Binds the no-filter row of the discipline list and forwards a tap on the whole item, with its
 * row and position, to the row click listener.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowNoFilterSport
import com.d3.olympiclibrary.framework.ui.utils.click

class AllSportsViewHolder(itemView: View, var listener: BaseRowClickListener?) :
        BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // A row of any other type throws ClassCastException here.
        val row = any as RowNoFilterSport
        itemView.click { listener?.clickOnRow(row, position) }
    }
}
