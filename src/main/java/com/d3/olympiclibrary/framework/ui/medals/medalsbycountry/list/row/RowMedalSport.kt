/*
 * Pairs one per-sport medal item with its country so it can sit in a list, and its view type tells
 * OlympicMedalsByCountryAdapter which holder to build for it.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.row

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.MedalSportItemEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.OlympicMedalsByCountryAdapter

/**
 * Row di gara
 */
class RowMedalSport(
    val medalSportItemEntity: MedalSportItemEntity,
    val countryEntity: CountryEntity
) : Row {
    override fun getItemViewType() = OlympicMedalsByCountryAdapter.ItemViewType.MEDALS_SPORT
}
