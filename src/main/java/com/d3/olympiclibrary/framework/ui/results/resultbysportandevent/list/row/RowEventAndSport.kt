/*
 * A list row that pairs a sport with an event label. It reports the events-list view type of
 * OlympicEventsListAdapter, so that adapter builds the matching holder for it.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent.list.row

import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list.OlympicEventsListAdapter

open class RowEventAndSport(val sport: SportEntity, val labelName: String) : Row {
    override fun getItemViewType(): Int = OlympicEventsListAdapter.ItemViewType.EVENTS_LIST
}
