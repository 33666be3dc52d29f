/*
 * Error row carrying a title and a message, view type -3.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

open class RowError(val errorTitle: String, val errorMessage: String) : Row {
    override fun getItemViewType(): Int {
        return -3
    }
}
