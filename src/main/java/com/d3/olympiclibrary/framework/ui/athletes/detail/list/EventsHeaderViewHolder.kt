/*
 * Binds a section header row by putting its label in the header text and passing clicks on the
 * whole item to the listener.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowEventHeader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.utils.click

open class EventsHeaderViewHolder(itemView : View,var listener: BaseRowClickListener?): BaseViewHolder(itemView) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The adapter must route only RowEventHeader rows here, or the cast throws.
        val header = any as RowEventHeader
        itemView.findViewById<VocabularyTextView>(R.id.header).setText(header.label)
        // The header row is clickable too. The listener gets the header row and its position and
        // must tell it apart from event rows by type.
        itemView.click {
            listener?.clickOnRow(header,position)
        }
    }
}
