/*
 * No-result row with title and message, reported as view type -8.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

open class RowNoResult(
    val title: String,
    val message: String
) : Row {
    override fun getItemViewType(): Int {
        return -8
    }
}
