/*
 * Row for an event with several matches that can be expanded: it carries the event and sport data
 * plus the child rows to reveal. It reports EVENT_MULTIPLE_MATCHES_EXPANDABLE so that the adapter
 * builds an EventMultipleMatchViewHolder for it.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowExpandable
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.OlympicScheduleAdapter

open class RowEventMultipleMatchExpandable(val sportEntity : SportEntity,
                                      val eventEntity: EventEntity,
                                      val eventStartTime: String,
                                      val rowsInSection: List<Row>,
                                      val sizeMatches: Int,
                                      val showSportInfo: Boolean,
                                      val languageInfo: OlympicRepositoryImpl.LanguageInfo,
                                      val textDayOffset: String, override var isExpandedStatus: Boolean): RowExpandable {

    /**
     * Hands back the same list given at construction, so callers see these rows when the event is
     * expanded.
     */
    override val rowsChildrenInSection: List<Row> get() {
        return rowsInSection
    }

    /**
     * Only defers to RowExpandable's default; the expansion state itself lives in
     * isExpandedStatus.
     */
    override fun setIsExpanded(boolean: Boolean) {
        super.setIsExpanded(boolean)
    }

    override fun getItemViewType(): Int {
        return OlympicScheduleAdapter.ItemViewType.EVENT_MULTIPLE_MATCHES_EXPANDABLE
    }
}
