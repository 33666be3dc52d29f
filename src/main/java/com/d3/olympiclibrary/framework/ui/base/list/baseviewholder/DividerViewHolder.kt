/*
 * Binds a divider row. It shows nothing of its own and only forwards a tap on the row, with its
 * position, to the listener.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowDivider
import com.d3.olympiclibrary.framework.ui.utils.click

open class DividerViewHolder(itemView: View, val listener: BaseRowClickListener?) :
    BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        // The cast throws ClassCastException if a row of any other type reaches this holder.
        val currRow: RowDivider = any as RowDivider

        itemView.click { listener?.clickOnRow(currRow, position) }
    }
}
