/*
 * A list row for the chosen-country header, carrying two labels and the current country selection.
 */
package com.d3.olympiclibrary.framework.ui.athletes.list.row

import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class RowCountrySelectedAthlete(
        val label: String,
        val labelTop: String,
        val countrySelection: CountrySelection
) : Row {

    fun isSelected(): Boolean {
        return countrySelection.countryEntity != null
    }

    /**
     * A selected row, whose selection holds a country entity, returns 2. An unselected row returns
     * 3, so the adapter can give each state its own layout.
     */
    override fun getItemViewType(): Int {
        return if (isSelected()) {
            2
        } else {
            3
        }
    }

}
