/*
 * Not-initialized state row with title and subtitle, view type -27.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

open class RowNotInitialized(
    val title: String,
    val subtitle: String
) : Row {
    override fun getItemViewType(): Int {
        return -27
    }

}
