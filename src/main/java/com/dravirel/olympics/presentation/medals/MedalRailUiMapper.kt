/*
 * Maps the medals table to the medals widget: its first TOP_COUNTRIES lines, ranked (countries
 * level on gold, silver and bronze share a rank), and the favourite country's line after them when it
 * is further down.
 */
package com.dravirel.olympics.presentation.medals

import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.olympics.business.model.medals.CountryMedalsModel
import javax.inject.Inject

class MedalRailUiMapper @Inject constructor() {

    fun map(medals: List<CountryMedalsModel>, favoriteCountry: TaxonomySportData?): MedalRailUiModel {
        var rank = 0
        val rows = medals.mapIndexed { index, line ->
            val previous = medals.getOrNull(index - 1)
            if (previous == null || previous.gold != line.gold || previous.silver != line.silver || previous.bronze != line.bronze) {
                rank = index + 1
            }
            MedalRowUiModel(rank, line.countryId, line.countryName, line.gold, line.silver, line.bronze, line.total,
                favoriteCountry != null && line.countryId == favoriteCountry.id)
        }
        val favorite = rows.drop(TOP_COUNTRIES).firstOrNull { it.isFavorite }
        return MedalRailUiModel(rows.take(TOP_COUNTRIES) + listOfNotNull(favorite))
    }

    companion object {
        const val TOP_COUNTRIES = 3
    }
}
