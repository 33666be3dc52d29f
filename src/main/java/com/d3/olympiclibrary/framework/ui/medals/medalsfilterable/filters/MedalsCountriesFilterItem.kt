/*
 * Model for the country dropdown of the medals filter bar, carrying the chosen country (null when
 * none) plus its title, icon and click callback.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters

import androidx.annotation.DrawableRes
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.CountryEntity

class MedalsCountriesFilterItem(
    override var title: String,
    override val onClick: (() -> Unit)? = null,
    @DrawableRes val icon: Int = R.mipmap.filter_sports_icon,
    val country: CountryEntity?
) : MedalsFilterItem(
    FilterViewType.DROPDOWN,
    title,
    onClick
)
