/*
 * No-events state row with title and subtitle, view type -24.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

open class RowNoEvents(
    val title: String,
    val subtitle: String
) : Row {
    override fun getItemViewType(): Int {
        return -24
    }
}
