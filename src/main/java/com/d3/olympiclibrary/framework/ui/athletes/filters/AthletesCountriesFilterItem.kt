/*
 * Country filter chip that always uses the dropdown layout and carries an optional selected
 * country and a globe icon resource.
 */
package com.d3.olympiclibrary.framework.ui.athletes.filters

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.CountryEntity

class AthletesCountriesFilterItem(
    override var title: String,
    override val onClick: (() -> Unit)? = null,
    val icon: Int = R.mipmap.ic_globe,
    val country: CountryEntity?
) : AthletesFilterItem(FilterViewType.DROPDOWN, title, onClick)
