/*
 * Wraps an athlete detail entity and language info as one list row; its view type tells the
 * athlete detail adapter to bind it with the athlete info layout.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.AthleteDetailEntity
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.OlympicAtheleteDetailAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class RowAthleteInfo (
    val athleteDetailEntity: AthleteDetailEntity,
    val languageInfo: OlympicRepositoryImpl.LanguageInfo
): Row {
    override fun getItemViewType(): Int {
        return OlympicAtheleteDetailAdapter.ItemViewType.ATHLETE_INFO
    }
}
