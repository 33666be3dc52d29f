/*
 * Model for the sport dropdown of the medals filter bar. MedalsFilters passes the current
 * discipline as selectedSport, and the title, callbacks and DROPDOWN type go on to the base item.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters

import androidx.annotation.DrawableRes
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.SportEntity

class MedalsSportsFilterItem (
    override var title: String,
    override val onClick: (() -> Unit)? = null,
    override val onUpdatedValue: ((String) -> Unit)? = null,
    @DrawableRes val genericIcon: Int = R.mipmap.filter_sports_icon,
    val selectedSport: SportEntity? = null
) : MedalsFilterItem(
    FilterViewType.DROPDOWN,
    title,
    onClick,
    onUpdatedValue
)
