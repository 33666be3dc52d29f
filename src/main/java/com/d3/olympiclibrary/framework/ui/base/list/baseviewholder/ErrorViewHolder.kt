/*
 * Binds an error row. It writes errorTitle and errorMessage into two text views and forwards a tap
 * anywhere on the row, with the row and its position, to the listener.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.utils.click

open class ErrorViewHolder(itemView: View, val listener: BaseRowClickListener?) :
    BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        // The cast throws ClassCastException for any other row type, so the adapter must pair
        // RowError only with this holder.
        val currRow: RowError = any as RowError

        itemView.findViewById<VocabularyTextView>(R.id.error_title).text = currRow.errorTitle
        itemView.findViewById<VocabularyTextView>(R.id.error_description).text = currRow.errorMessage

        itemView.click { listener?.clickOnRow(currRow, position) }
    }
}
