/*
 * The country hub's header as shown: the country's name, its rank and medal total, its medals and
 * the hub's tabs (those the app has a page for).
 */
package com.dravirel.olympics.presentation.country.mapper

import com.dravirel.olympics.business.model.country.OlympicsCountryHubHeaderModel
import com.dravirel.olympics.presentation.medals.MedalUiMapper
import com.dravirel.olympics.presentation.medals.MedalUiModel
import com.dravirel.presentation.tabs.TabUiModel
import com.dravirel.presentation.tabs.TabsUiMapper
import javax.inject.Inject

data class OlympicsCountryHubHeaderUiModel(
    val name: String,
    val rank: Int?,
    val total: Int?,
    val medals: List<MedalUiModel>,
    val tabs: List<TabUiModel>
)

class OlympicsCountryHubHeaderUiMapper @Inject constructor(
    private val medalUiMapper: MedalUiMapper,
    private val tabsUiMapper: TabsUiMapper
) {
    fun map(header: OlympicsCountryHubHeaderModel): OlympicsCountryHubHeaderUiModel = OlympicsCountryHubHeaderUiModel(
        name = header.name,
        rank = header.medals?.rank,
        total = header.medals?.total,
        medals = header.medals?.let(medalUiMapper::map).orEmpty(),
        tabs = tabsUiMapper.map(header.tabs)
    )
}
