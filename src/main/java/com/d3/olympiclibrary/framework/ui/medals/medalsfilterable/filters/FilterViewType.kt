/*
 * Chip styles, each paired with the view-type number MedalsChipFiltersAdapter switches on.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters

enum class FilterViewType(val value: Int) {
    SIMPLE(-1),
    DROPDOWN(-2),
    SWITCH(-4)
}
