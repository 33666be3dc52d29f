/*
 * Header row for one gender that also carries a list of rows; EVENTS_LIST_HEADER routes it to
 * HeaderEventResultViewHolder, which reads only the gender.
 */
package com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list.row

import com.d3.olympiclibrary.domain.entity.EventResultEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.results.eventslistbysport.list.OlympicEventsListAdapter

internal open class RowEventsResultHeader (val gender: EventResultEntity.Gender, val rowsInside: List<Row>): Row {
    override fun getItemViewType(): Int {
        return OlympicEventsListAdapter.ItemViewType.EVENTS_LIST_HEADER
    }
}
