/*
 * Carries one athlete event together with its athlete, language info and ready-made day and time
 * label strings, so the detail adapter's event view gets everything it shows from this row.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.AthleteDetailEntity
import com.d3.olympiclibrary.domain.entity.AthleteEventEntity
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.OlympicAtheleteDetailAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class RowEvent (
    val athleteDetailEntity: AthleteDetailEntity,
    val eventEntity: AthleteEventEntity,
    val dayAndNumberLabel: String,
    val hourAndMinutesLabel: String,
    val languageInfo: OlympicRepositoryImpl.LanguageInfo,
): Row {
    /**
     * Maps to ATHLETE_EVENT so the detail adapter picks the event view.
     */
    override fun getItemViewType(): Int {
        return OlympicAtheleteDetailAdapter.ItemViewType.ATHLETE_EVENT
    }



}
