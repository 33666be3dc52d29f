/*
 * Binds a gender header row: it shows the gender's label from getLabel, using the view's context,
 * and sends every tap to the listener.
 */
package com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list.row.RowEventsResultHeader
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getLabel

internal open class HeaderEventResultViewHolder(itemView: View,  var listener: BaseRowClickListener?): BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        val rowEventsResultHeader = any as RowEventsResultHeader
        itemView.findViewById<VocabularyTextView>(R.id.gender_name)
            .text = rowEventsResultHeader.gender.getLabel(itemView.context)
        // Unlike event rows, headers are clickable no matter what they hold; the row and position
        // let the listener tell which header was tapped.
        itemView.click { listener?.clickOnRow(rowEventsResultHeader, position) }
    }
}
