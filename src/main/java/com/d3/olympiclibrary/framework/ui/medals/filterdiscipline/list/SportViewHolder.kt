/*
 * Renders one sport in the filter list. It shows the sport's name and the icon chosen by its code.
 * A tap anywhere on the item reports the row and its position to the listener.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list

import android.view.View
import android.widget.ImageView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getImageBySportCode

open class SportViewHolder(
        itemView: View,
        var listener: BaseRowClickListener?)
    : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // This unchecked cast throws if the row is not a RowSport. The adapter builds this holder
        // only for the SPORT and SPORT_SELECTED types.
        val rowSport = any as RowSport
        itemView.findViewById<VocabularyTextView>(R.id.name).let {
            it.text = rowSport.sportEntity.name
        }
        itemView.findViewById<ImageView>(R.id.icon).let {
            it.setImageResource(rowSport.sportEntity.code.getImageBySportCode())
        }
        // The listener is nullable, so a tap does nothing when no listener is set.
        itemView.click {
            listener?.clickOnRow(rowSport, position)
        }

    }
}
