/*
 * Base model for every medals filter entry, pairing a view type with a title and optional
 * callbacks.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters

open class MedalsFilterItem(
    open val type: FilterViewType,
    open var title: String,
    open val onClick: (() -> Unit)? = null,
    open val onUpdatedValue: ((String) -> Unit)? = null
) {

    /**
     * Starts false, and MedalsFilters sets it each time it builds the list.
     */
    var isSelected = false

}
