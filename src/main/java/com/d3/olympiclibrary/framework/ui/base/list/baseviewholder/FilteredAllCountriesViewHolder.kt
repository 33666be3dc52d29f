/*
 * Binds a country filter row. The row's label fills the value view and labelTop fills the caption
 * above it. A tap sends the row and its position to the listener.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.row.RowCountrySelected
import com.d3.olympiclibrary.framework.ui.utils.click

/**
 * listener is a var, so it can be replaced after construction. The tap lambda reads it only when a
 * tap happens, so a replacement takes effect without rebinding.
 */
open class FilteredAllCountriesViewHolder(itemView: View, var listener: BaseRowClickListener?) :
    BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        val currRow: RowCountrySelected = any as RowCountrySelected
        itemView.findViewById<VocabularyTextView>(R.id.value).text = currRow.label
        itemView.findViewById<VocabularyTextView>(R.id.labelTop).text = currRow.labelTop

        itemView.click { listener?.clickOnRow(currRow, position) }
    }
}
