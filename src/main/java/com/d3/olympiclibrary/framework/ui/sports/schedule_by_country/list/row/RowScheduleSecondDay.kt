/*
 * Carries two schedule days, the optional current Olympic day and language settings as a list row
 * that always reports view type 17.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

open class RowScheduleSecondDay(val firstDay: DayEntity, val secondDay: DayEntity, val olympicToday: DayEntity?, val languageInfo: OlympicRepositoryImpl.LanguageInfo) : Row {
    override fun getItemViewType(): Int = 17
}
