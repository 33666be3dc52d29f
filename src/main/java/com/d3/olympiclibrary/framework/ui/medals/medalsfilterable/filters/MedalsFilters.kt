/*
 * Builds the medals screen filter bar from mutable selection state: a table/medalist switch, a
 * sport dropdown and a country dropdown. Callers set the fields below first and then call
 * getListOfFilters. Each call creates fresh items, so any later change to the state needs another
 * call before it shows.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters

import android.content.Context
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.SportEntity

class MedalsFilters (
    val context: Context,
    private val clickCallbackForSportsFilter: () -> Unit = {},
    private val clickCallbackForCountryFilter: () -> Unit = {}
) {


    // When this is null or has an empty name, the sport entry shows the translated all-sports
    // label.
    var filteredDiscipline: SportEntity? = null
    var filteredCountry: CountryEntity? = null
    // These two flags are copied into the isSelected of the matching dropdown items when the list
    // is built.
    var isSportsFilterSelected = false
    var isCountryFilterSelected = false

    fun getListOfFilters(): List<MedalsFilterItem> {
        // The order is always the switch, then sports, then country. The switch's isSelected
        // copies its own medalsTableSelected, which starts true.
        return listOf(
            MedalsTableToMedalistFilterItem(
                medalsTableTitle = Vocabulary.getTranslation(context.getString(R.string.filter_medals_table)),
                medalistTitle = Vocabulary.getTranslation(context.getString(R.string.filter_medalist))
            ).apply { isSelected = medalsTableSelected },
            MedalsSportsFilterItem(
                title = if ((filteredDiscipline?.name ?: "").isEmpty()) {
                    // For example, a null discipline or a name of "" gives this label, while a
                    // name of "Rowing" gives "Rowing".
                    Vocabulary.getTranslation(context.getString(R.string.d3_olympic_mobile_generic_allsports))
                } else {
                    filteredDiscipline?.name ?: ""
                },
                onClick = clickCallbackForSportsFilter,
                selectedSport = filteredDiscipline
                ).apply { isSelected = isSportsFilterSelected },
            MedalsCountriesFilterItem(
                title = Vocabulary.getTranslation(context.getString(R.string.d3_olimpic_mobile_generic_allcountries)),
                onClick = clickCallbackForCountryFilter,
                country = filteredCountry
                ).apply { isSelected = isCountryFilterSelected }
        )
    }
}
