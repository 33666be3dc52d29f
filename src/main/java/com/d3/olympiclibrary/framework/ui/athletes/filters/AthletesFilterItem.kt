/*
 * Base model for one filter chip: its layout type, mutable title, optional callbacks and a
 * selection flag.
 */
package com.d3.olympiclibrary.framework.ui.athletes.filters

open class AthletesFilterItem(open val type: FilterViewType, open var title: String, open val onClick: (() -> Unit)? = null, open val onEditClick: (() -> Unit)? = null, open val onUpdatedValue: ((String) -> Unit)? = null){
    var isSelected : Boolean = false

}
