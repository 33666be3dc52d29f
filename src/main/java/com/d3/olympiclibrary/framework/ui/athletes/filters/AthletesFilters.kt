/*
 * Holds the current country filter state and turns it into chip models. Set filteredCountry and
 * isCountryFilterSelected before each getListOfFilters call, because every call builds new items
 * from them.
 */
package com.d3.olympiclibrary.framework.ui.athletes.filters

import android.content.Context
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.CountryEntity

class AthletesFilters (val context: Context, private val clickCallbackForCountryFilter: () -> Unit = {}){

    var filteredCountry: CountryEntity? = null
    var isCountryFilterSelected = false

    // Returns one chip, the country dropdown, titled with the translated all-countries text; its
    // click goes to the constructor callback.
    fun getListOfFilters() : List<AthletesFilterItem>{
        return listOf<AthletesFilterItem>(
            AthletesCountriesFilterItem(
                Vocabulary.getTranslation(context.getString(R.string.d3_olimpic_mobile_generic_allcountries)),
                clickCallbackForCountryFilter,
                country = filteredCountry
            ).also { it.isSelected = isCountryFilterSelected },
        )
    }
}
