/*
 * Binds a header row in the competing-today list by showing the row's label and sending taps on
 * the whole item to the optional listener.
 */
package com.d3.olympiclibrary.framework.ui.competingtoday.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.competingtoday.list.row.RowTypeEventHeader
import com.d3.olympiclibrary.framework.ui.utils.click

open class TypeEventsHeaderViewHolder(itemView: View,
                                      var listener: BaseRowClickListener?)
    : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        // The cast throws if this holder is ever given a row that is not a RowTypeEventHeader.
        val row = any as RowTypeEventHeader

        (itemView.findViewById<View>(R.id.label) as VocabularyTextView).text = row.label

        // The click lambda reads the listener when tapped, so a null listener ignores taps;
        // position is fixed at bind time.
        itemView.click {
            listener?.clickOnRow(row, position)
        }

    }

}
