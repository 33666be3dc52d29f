/*
 * Builds the four schedule filter items from state the caller sets first: the chosen discipline
 * and country, and one selected flag per filter. Each call to getListOfFilters makes new items, so
 * a change to these fields shows only after the list is built again. The constructor callbacks are
 * passed through to the matching items unchanged.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters

import android.content.Context
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.SportEntity

class ScheduleFilters(
    val context: Context,
    private val clickCallbackForSportsFilter: () -> Unit = { },
    private val clickCallbackForMedalEventsFilter: () -> Unit = { },
    private val clickCallbackForMyCountryFilter: () -> Unit = { },
    private val clickCallbackForMySportsFilter: () -> Unit = { },
    private val clickEditCallbackForMyCountry: () -> Unit = { },
    private val clickEditCallbackForMySports: () -> Unit = { },
) {

    // A null discipline, or one with an empty name, makes the sports filter use the translated
    // all-sports title.
    var filteredDiscipline: SportEntity? = null
    var filteredCountry: CountryEntity? = null

    // Each flag is copied onto its item's selected value at build time; the items keep no link
    // back to these fields.
    var isSportsFilterSelected: Boolean = false
    var isMedalsEventsFilterSelected: Boolean = false
    var isMyCountryFilterSelected: Boolean = false
    var isMySportsFilterSelected: Boolean = false

    fun getListOfFilters(): List<ScheduleFilterItem> {
        // For example, a discipline named Athletics gives the title Athletics, while a null
        // discipline gives the translated all-sports string.
        val sportFilterTitle = if (filteredDiscipline?.name.isNullOrEmpty()) {
            Vocabulary.getTranslation(context.getString(R.string.d3_olympic_mobile_generic_allsports))
        } else {
            filteredDiscipline?.name ?: ""
        }
        // onUpdatedValue is a no-op here, so value updates from this item change nothing.
        val sportFilter = ScheduleSportsFilterItem(
            sportFilterTitle,
            clickCallbackForSportsFilter,
            onUpdatedValue = { },
            selectedSport = filteredDiscipline
        ).apply { isSelected = isSportsFilterSelected }


        val medalEventsFilter =
            ScheduleMedalEventFilterItem("Medal event", clickCallbackForMedalEventsFilter).apply {
                isSelected = isMedalsEventsFilterSelected
            }

        // The edit callback is wrapped in a new lambda that calls clickEditCallbackForMyCountry
        // only when it runs.
        val myCountryFilter =
            ScheduleMyCountryFilterItem(
                "My Country",
                clickCallbackForMyCountryFilter,
                { clickEditCallbackForMyCountry() },
                myCountry = filteredCountry
            ).apply { isSelected = isMyCountryFilterSelected }

        val mySportsFilter =
            ScheduleMySportsFilterItem("My Sports", clickCallbackForMySportsFilter, { clickEditCallbackForMySports() })
                .apply { isSelected = isMySportsFilterSelected }

        // The order is fixed: sports, medal events, my country, my sports.
        return listOf(sportFilter, medalEventsFilter, myCountryFilter, mySportsFilter)
    }
}
