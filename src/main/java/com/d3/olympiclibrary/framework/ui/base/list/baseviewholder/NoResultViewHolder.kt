/*
 * Binds a no-result row by showing the row's message in the empty_title view. A tap anywhere on
 * the row is forwarded to the optional click listener, together with the row's adapter position.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.LayoutInflater
import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNoResult
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.utils.click

open class NoResultViewHolder(
    itemView: View,
    val layoutInflater: LayoutInflater,
    val listener: BaseRowClickListener?
) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The cast throws ClassCastException if any other Row type is routed here, so this holder
        // must only be paired with RowNoResult.
        val rowNoResult = any as RowNoResult
        itemView.findViewById<VocabularyTextView>(R.id.empty_title).text =
            rowNoResult.message
        itemView.click {
            listener?.clickOnRow(rowNoResult, position)
        }
    }
}
