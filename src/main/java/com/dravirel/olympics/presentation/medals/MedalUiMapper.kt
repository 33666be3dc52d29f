/*
 * A country's medals as shown: gold, silver and bronze, each with its icon and count.
 */
package com.dravirel.olympics.presentation.medals

import androidx.annotation.DrawableRes
import com.dravirel.olympics.R
import com.dravirel.olympics.business.model.country.CountryHubMedalsModel
import javax.inject.Inject

data class MedalUiModel(@DrawableRes val iconId: Int, val count: Int)

class MedalUiMapper @Inject constructor() {

    fun map(medals: CountryHubMedalsModel): List<MedalUiModel> = listOf(
        MedalUiModel(R.drawable.ic_olympics_gold_light, medals.gold),
        MedalUiModel(R.drawable.ic_olympics_silver_light, medals.silver),
        MedalUiModel(R.drawable.ic_olympics_bronze_light, medals.bronze)
    )
}
