/*
 * Wraps one EventResultEntity as a list row; EVENTS_LIST makes the adapter bind it with
 * EventResultViewHolder, which reads its label and url.
 */
package com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list.row

import com.d3.olympiclibrary.domain.entity.EventResultEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list.OlympicEventsListAdapter

internal open class RowEventsResult (val eventResultEntity: EventResultEntity): Row {
    override fun getItemViewType(): Int {
        return OlympicEventsListAdapter.ItemViewType.EVENTS_LIST
    }
}
