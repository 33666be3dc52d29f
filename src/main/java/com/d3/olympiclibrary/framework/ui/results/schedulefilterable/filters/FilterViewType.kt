/*
 * Kinds of filter control, each carrying its own negative integer value.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters

enum class FilterViewType(val value: Int) {
    SIMPLE(-1),
    DROPDOWN(-2),
    PENCIL(-3),
    SWITCH(-4);
}
