/*
 * List row for the no-filter entry, whose view type switches to its selected variant when the
 * shared selection holds no country.
 */
package com.d3.olympiclibrary.framework.ui.countries.list.row

import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.countries.list.OlympicCountryFilterAdapter

open class RowAllCountries(
    val countrySelection: CountrySelection
) : Row {

    override fun getItemViewType(): Int {
        return if (isSelected()) OlympicCountryFilterAdapter.ItemViewType.NO_FILTER_COUNTRY_SELECTED else OlympicCountryFilterAdapter.ItemViewType.NO_FILTER_COUNTRY
    }

    /**
     * A null country in the selection means no filter is applied.
     */
    fun isSelected(): Boolean = countrySelection.countryEntity == null

}
