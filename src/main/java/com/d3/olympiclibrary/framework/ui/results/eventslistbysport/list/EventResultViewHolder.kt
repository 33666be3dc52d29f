/*
 * Binds one event result row in the events-by-sport list. It shows the event label, and it
 * forwards taps to the listener with the row and its adapter position only when the entity has a
 * url.
 */
package com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list.row.RowEventsResult
import com.d3.olympiclibrary.framework.ui.utils.click

internal open class EventResultViewHolder (itemView: View,  var listener: BaseRowClickListener?): BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The cast throws if any other row type reaches this holder; it relies on every
        // EVENTS_LIST row being a RowEventsResult.
        val rowEventsResult = any as RowEventsResult
        itemView.findViewById<VocabularyTextView>(R.id.name).text = rowEventsResult.eventResultEntity.event_label
        if (rowEventsResult.eventResultEntity.url != null) {
            itemView.click { listener?.clickOnRow(rowEventsResult, position) }
        } else {
            // rows without a url ignore clicks
            itemView.click { }
        }
    }
}
