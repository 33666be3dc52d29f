/*
 * List row for one country, picking the selected or plain view type by comparing its code with the
 * current selection's country.
 */
package com.d3.olympiclibrary.framework.ui.countries.list.row

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.countries.list.OlympicCountryFilterAdapter

open class RowCountry(
    val countryEntity: CountryEntity,
    val prefferedCountryCode: String,
    val selectedCountryCode: CountrySelection
) : Row {

    override fun getItemViewType(): Int {
        return if (isSelected()) OlympicCountryFilterAdapter.ItemViewType.COUNTRY_SELECTED else OlympicCountryFilterAdapter.ItemViewType.COUNTRY
    }

    /**
     * Codes match ignoring case, so "fr" and "FR" count as the same preferred country.
     */
    fun isPreffered(): Boolean = countryEntity.code.equals(prefferedCountryCode, true)

    fun isSelected(): Boolean {
        // With no country selected this row is never selected, and codes are compared ignoring
        // case.
        return selectedCountryCode.countryEntity?.let {
            countryEntity.code.equals(it.code, true)
        } ?: false
    }


}
