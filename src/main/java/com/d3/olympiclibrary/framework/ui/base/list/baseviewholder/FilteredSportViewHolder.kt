/*
 * Binds a sport filter row. When isSelected is true it shows the chosen discipline's name;
 * otherwise it shows the row's default label, with labelTop above. A tap forwards the row and
 * position to the listener.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baseviewholder

import android.view.View
import android.widget.TextView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.row.RowSportSelected
import com.d3.olympiclibrary.framework.ui.utils.click

open class FilteredSportViewHolder(itemView: View, var listener: BaseRowClickListener?) :
    BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        val currRow: RowSportSelected = any as RowSportSelected
        // Both branches write to the same value view. For example, isSelected true with a null
        // discipline leaves the view empty instead of falling back to label.
        if (currRow.isSelected) {
            itemView.findViewById<TextView>(R.id.value).text = currRow.disciplineSelection.discipline?.name ?: ""
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.value).text = currRow.label
        }

        itemView.findViewById<VocabularyTextView>(R.id.labelTop).text = currRow.labelTop


        itemView.click { listener?.clickOnRow(currRow, position) }
    }
}
