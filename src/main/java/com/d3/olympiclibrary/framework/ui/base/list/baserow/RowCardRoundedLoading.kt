package com.d3.olympiclibrary.framework.ui.base.list.baserow

/**
 * Rounded-card loading placeholder row holding an Int loadinglayout, view type -7.
 */
open class RowCardRoundedLoading(val loadinglayout: Int) : Row{

    override fun getItemViewType(): Int {
        return -7
    }

}
