/*
 * Renders a RowSpace as an empty gap. Render casts the bound row to RowSpace, so binding any other
 * row type throws ClassCastException. It then sets the item height from the row's dp value
 * converted to pixels and forwards taps to the optional listener.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list

import android.view.View

import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowSpace
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.dpToPx

open class SpaceViewHolder(itemView: View, var listener: BaseRowClickListener?): BaseViewHolder(itemView) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        val rowSpace : RowSpace = any as RowSpace

        itemView.layoutParams.height = rowSpace.height.dpToPx()

        itemView.click {listener?.clickOnRow(rowSpace, position) }
    }
}
