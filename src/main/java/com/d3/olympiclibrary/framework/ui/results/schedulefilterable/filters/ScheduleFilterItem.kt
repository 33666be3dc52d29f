/*
 * Holds the shared model behind every filter chip, made of a view type, a title, optional
 * callbacks and a selection flag.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters

open class ScheduleFilterItem(
    open val type: FilterViewType,
    open var title: String,
    open val onClick: (() -> Unit)? = null,
    open val onEditClick: (() -> Unit)? = null,
    open val onUpdatedValue: ((String) -> Unit)? = null
) {

    /**
     * This is not a constructor parameter, so it starts false and is set after the item is built.
     */
    var isSelected: Boolean = false

}
