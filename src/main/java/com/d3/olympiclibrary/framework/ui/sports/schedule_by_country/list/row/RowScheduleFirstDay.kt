/*
 * Carries one schedule day, the optional current Olympic day and language settings as a list row
 * that always reports view type 16.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

/**
 * Only olympicToday may be null; firstDay and languageInfo are required.
 */
open class RowScheduleFirstDay(val firstDay: DayEntity, val olympicToday: DayEntity?, val languageInfo: OlympicRepositoryImpl.LanguageInfo) : Row {
    override fun getItemViewType(): Int = 16
}
