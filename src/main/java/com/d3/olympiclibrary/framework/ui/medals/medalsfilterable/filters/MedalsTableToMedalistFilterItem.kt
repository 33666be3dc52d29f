/*
 * Model for the switch between the medals table and medalist views. It keeps its own two titles
 * and icons, so the base item gets an empty title.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters

import androidx.annotation.DrawableRes
import com.d3.olympiclibrary.R

class MedalsTableToMedalistFilterItem(
    var medalsTableTitle: String,
    var medalistTitle: String,
    override val onClick: (() -> Unit)? = null,
    @DrawableRes val medalsTableicon: Int = R.mipmap.ic_filter_medals_table,
    @DrawableRes val medalistIcon: Int = R.mipmap.ic_filter_medalist
) : MedalsFilterItem(
    FilterViewType.SWITCH,
    "",
    onClick
) {

    /**
     * Defaults to the medals table side, and MedalsFilters copies this value into isSelected.
     */
    var medalsTableSelected = true

}
