/*
 * RowLoading variant that passes loadingl up as loadinglayout but reports type -18 instead of -2.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

open class RowLoadingHorizontal(val loadingl: Int) : RowLoading(loadingl) {

    override fun getItemViewType(): Int {
        return -18
    }
}
