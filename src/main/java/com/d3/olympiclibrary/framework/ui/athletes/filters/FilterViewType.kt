/*
 * Chip layout kinds; each value is the view type that the adapter returns.
 */
package com.d3.olympiclibrary.framework.ui.athletes.filters

enum class FilterViewType(val value: Int) {
    SIMPLE(-1),
    DROPDOWN(-2),
    PENCIL(-3),
    SWITCH(-4)
}
