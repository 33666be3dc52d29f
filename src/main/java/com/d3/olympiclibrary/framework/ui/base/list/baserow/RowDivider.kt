/*
 * Divider row with no data, reported under view type -4.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

open class RowDivider(): Row {
    override fun getItemViewType(): Int {
        return -4
    }
}
