/*
 * Binds the row that clears the country filter: it casts the row to RowAllCountries and hands a
 * click on the whole item to the listener, along with that row and its adapter position.
 */
package com.d3.olympiclibrary.framework.ui.countries.list

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowAllCountries
import com.d3.olympiclibrary.framework.ui.utils.click

open class AllCountriesViewHolder(itemView: View, listener: BaseRowClickListener?) : BaseViewHolder(itemView) {
     var listener = listener

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        val row = any as RowAllCountries
        // This is set on every render, so a recycled holder reports the row and position it
        // currently shows.
        itemView.click { listener?.clickOnRow(row, position) }

    }
}
