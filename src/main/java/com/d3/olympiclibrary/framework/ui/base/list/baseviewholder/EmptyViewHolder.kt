/*
 * Binds the placeholder row for an empty result. It copies the row's title into the error_title
 * view and forwards a tap on the whole row to the listener.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.utils.click

open class EmptyViewHolder(itemView: View, val listener: BaseRowClickListener?) :
    BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        val currRow: RowEmpty = any as RowEmpty

        itemView.findViewById<VocabularyTextView>(R.id.error_title).text = currRow.title

        // The position passed is the one given at bind time. A null listener makes taps do
        // nothing.
        itemView.click { listener?.clickOnRow(currRow, position) }
    }
}
