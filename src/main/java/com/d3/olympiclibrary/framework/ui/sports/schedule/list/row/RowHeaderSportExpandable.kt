/*
 * Heads a sport section in the expandable schedule list, carrying flags for medals, live, result,
 * upcoming and preferred-country events, plus their counts. Its children come from rowsInSection,
 * while allRowsAndSubRows is kept as a separate list.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list.row

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowExpandable

open class RowHeaderSportExpandable (
    val sportEntity: SportEntity,
    val rowsInSection: ArrayList<Row>,
    val allRowsAndSubRows: List<Row>,
    val hasGoldMedal: Boolean,
    val hasSilverMedal: Boolean,
    val hasBronzeMedal: Boolean,
    val hasMyPrefferedCountry: Boolean,
    val totalPreferredCountryMatches: Int,
    val myCountry: CountryEntity? = null,
    val hasLiveEvents: Boolean,
    val hasResultEvents: Boolean,
    val hasUpcomingEvents: Boolean,
    val totalMedals: Int,
    override var isExpandedStatus: Boolean
    ): Row, RowExpandable {

    override fun getItemViewType(): Int = 0

    /**
     * Returns rowsInSection itself, so adding to that ArrayList changes the children seen here.
     */
    override val rowsChildrenInSection: List<Row>
        get() = rowsInSection
}
