/*
 * List row for a country filter; its view type switches between two values depending on whether
 * the selection holds a country.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.row

import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class RowCountrySelected(
    val label: String,
    val labelTop: String,
    val countrySelection: CountrySelection
) : Row {
    val isSelected: Boolean get() = countrySelection.countryEntity != null

    override fun getItemViewType(): Int = if (isSelected) -11 else -12
}
