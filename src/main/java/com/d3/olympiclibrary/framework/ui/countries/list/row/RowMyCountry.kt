/*
 * List row for myCountry that switches to the selected my-country view type when the current
 * selection has the same code.
 */
package com.d3.olympiclibrary.framework.ui.countries.list.row

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.countries.list.OlympicCountryFilterAdapter

open class RowMyCountry(
    val myCountry: CountryEntity,
    val countrySelection: CountrySelection
) : Row {

    override fun getItemViewType(): Int {
        return if (isSelected()) OlympicCountryFilterAdapter.ItemViewType.MY_COUNTRY_SELECTED else OlympicCountryFilterAdapter.ItemViewType.MY_COUNTRY
    }

    fun isSelected(): Boolean {
        // A null selection country, meaning no filter, leaves this row unselected, and codes match
        // ignoring case.
        return countrySelection.countryEntity?.let {
            myCountry.code.equals(it.code, true)
        } ?: false
    }
}
