/*
 * Binds the row shown when there are no events. It sets no content and only forwards a tap, with
 * the row and its position, to the listener.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNoEvents
import com.d3.olympiclibrary.framework.ui.utils.click

open class NoEventsViewHolder(itemView: View, val listener: BaseRowClickListener?) :
    BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        // The cast fails with ClassCastException for any other row type.
        val currRow: RowNoEvents = any as RowNoEvents

        itemView.click { listener?.clickOnRow(currRow, position) }
    }
}
