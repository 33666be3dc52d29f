/*
 * Binds the sport-filter row at the top of the medal list. When a discipline is selected, the row
 * shows that discipline's name. Otherwise it shows the row's default label. The caption above is
 * always set, and clicks are forwarded so the listener can react to the filter row.
 */
package com.d3.olympiclibrary.framework.ui.medals.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalsSportSelected
import com.d3.olympiclibrary.framework.ui.utils.click

class MedalsFilteredSportViewHolder constructor(
    itemView: View,
    var listener: BaseRowClickListener?
) : BaseViewHolder(itemView) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        with(any as RowMedalsSportSelected) {
            // When the row is selected, the discipline name is shown. If the discipline or its
            // name is null, the text becomes empty rather than falling back to the label.
            if (isSelected()) {
                itemView.findViewById<VocabularyTextView>(R.id.value).text =
                    disciplineSelection.discipline?.name.orEmpty()
            } else {
                itemView.findViewById<VocabularyTextView>(R.id.value).text = label
            }
            // labelTop is written on every bind, whatever the selection state.
            itemView.findViewById<VocabularyTextView>(R.id.labelTop).text = labelTop

            // The listener receives the click along with the position bound at this render. With
            // no listener, the tap is ignored.
            itemView.click {
                listener?.clickOnRow(this, position)
            }
        }
    }
}
