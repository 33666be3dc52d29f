/*
 * Binds a not-initialized row, which shows no data and only forwards a tap on the row, with its
 * position, to the optional listener.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNotInitialized
import com.d3.olympiclibrary.framework.ui.utils.click

open class NotInitializedViewHolder(
    itemView: View,
    val listener: BaseRowClickListener?
) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The cast fails with ClassCastException for any Row type other than RowNotInitialized.
        val rowNotInitialized = any as RowNotInitialized
        itemView.click { listener?.clickOnRow(rowNotInitialized, position) }
    }
}
