/*
 * Row for an event that has no matches, holding the sport, event, start time, match count,
 * language info and day offset text. Its view type EVENT_NO_MATCH makes the adapter inflate
 * olympic_item_event_no_matches with an EventNoMatchViewHolder.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.OlympicScheduleAdapter

open class RowEventNoMatch(val sportEntity : SportEntity,
                      val eventEntity: EventEntity,
                      val eventStartTime: String,
                      val sizeMatches: Int,
                      val showSportInfo: Boolean,
                      val languageInfo: OlympicRepositoryImpl.LanguageInfo,
                      val textDayOffset: String): Row {

    override fun getItemViewType(): Int {
        return OlympicScheduleAdapter.ItemViewType.EVENT_NO_MATCH
    }
}
