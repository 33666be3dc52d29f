/*
 * A blank list row of a given height, with view type -21.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list.row

import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

open class RowSpace (
    val height: Int): Row {

    override fun getItemViewType(): Int = -21

    companion object{
        const val MEDALS_BOTTOM_OFFSET = 150
    }
}
