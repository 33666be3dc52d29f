/*
 * Empty-state row with title and subtitle; its type -1 equals Row's default.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

open class RowEmpty(val title: String, val subtitle: String) : Row {
    override fun getItemViewType(): Int {
        return -1
    }
}
