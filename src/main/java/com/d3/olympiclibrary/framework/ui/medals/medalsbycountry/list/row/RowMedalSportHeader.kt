/*
 * Holds the data for the header above a country's medals by sport: the country, its medal items,
 * the rows in that section, the last update time and the language info. It has no logic beyond
 * reporting the header view type to OlympicMedalsByCountryAdapter.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.MedalSportItemEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.OlympicMedalsByCountryAdapter
import org.threeten.bp.LocalDateTime

/**
 * Row intestazione medaglie per sport
 */
class RowMedalSportHeader(
    val countryEntity: CountryEntity,
    val listMedals: List<MedalSportItemEntity>,
    val rowsInSection: List<Row>,
    val lastUpdate: LocalDateTime,
    val languageInfo: OlympicRepositoryImpl.LanguageInfo
) : Row {
    override fun getItemViewType(): Int {
        return OlympicMedalsByCountryAdapter.ItemViewType.HEADER_MEDALS_SPORT
    }
}
