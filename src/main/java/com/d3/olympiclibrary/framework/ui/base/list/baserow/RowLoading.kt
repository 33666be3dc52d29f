/*
 * Loading row holding an Int loadinglayout, reported as view type -2.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

open class RowLoading(val loadinglayout: Int) : Row{

    override fun getItemViewType(): Int {
        return -2
    }

}
