/*
 * Binds one favourite sport inside the horizontal favourites strip. The name and icon come from
 * the row's sport entity, and a tap on the item reports the row and its position to the listener.
 * When the listener is null, the tap does nothing.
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

open class FavouriteSportViewHolder(itemView: View, var listener: BaseRowClickListener?) :
        BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)

        val row = any as RowSport
        itemView.findViewById<VocabularyTextView>(R.id.name).setText(row.sportEntity.name)

        // The icon resource is looked up from the sport code by getImageBySportCode, not stored on
        // the row.
        itemView.findViewById<ImageView>(R.id.icon).setImageResource(
                row.sportEntity.code.getImageBySportCode()
        )
        itemView.click { listener?.clickOnRow(row, position) }
    }
}
