/*
 * List row holder that renders the base row content and forwards taps on the whole item to the
 * listener, passing the row and its adapter position.
 */
package com.d3.olympiclibrary.framework.ui.sports.list

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowNoFilterSport
import com.d3.olympiclibrary.framework.ui.utils.click

class AllSportsViewHolder(view: View, var listener: BaseRowClickListener?) : BaseViewHolder(view) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // Throws ClassCastException if any other row type is bound here.
        any as RowNoFilterSport
        itemView.click { listener?.clickOnRow(any, position) }
    }
}
