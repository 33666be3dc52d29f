/*
 * Binds one medal winner row: a silhouette placeholder, the winner's photo loaded by Glide, the
 * display name, the event label and a medal icon. Medal type alone decides whether the medal view
 * is shown. Its icon always comes from getIcon on that same type. Taps go to the listener with the
 * row and its position.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.row.RowMedalWinner
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getIcon

open class MedalWinnerViewHolder(
    itemView: View,
    var listener: BaseRowClickListener?
) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        val row = any as RowMedalWinner

        // The silhouette goes into its own placeholder view, separate from the image view that
        // Glide loads the photo into.
        itemView.findViewById<ImageView>(R.id.placeholder).setImageResource(R.mipmap.ic_shilouette_unisex)

        Glide.with(itemView.context).load(row.medalWinnerItemEntity.image).into(itemView.findViewById<ImageView>(R.id.image))
        // A null display name becomes an empty string, so a recycled view never keeps the previous
        // winner's name.
        itemView.findViewById<VocabularyTextView>(R.id.winner_name).text = row.medalWinnerItemEntity.displayname ?: ""

        itemView.findViewById<VocabularyTextView>(R.id.event_name).text = row.medalWinnerItemEntity.eventlabel

        // NONE and UNKNOWN make the medal view INVISIBLE, which hides it but keeps its space in
        // the layout. GOLD, SILVER and BRONZE make it VISIBLE.
        when (row.medalWinnerItemEntity.medaltype) {
            EventEntity.MedalType.NONE -> {
                itemView.findViewById<ImageView>(R.id.medals).visibility = View.INVISIBLE
            }
            EventEntity.MedalType.GOLD -> {
                itemView.findViewById<ImageView>(R.id.medals).visibility = View.VISIBLE
            }
            EventEntity.MedalType.SILVER -> {
                itemView.findViewById<ImageView>(R.id.medals).visibility = View.VISIBLE
            }
            EventEntity.MedalType.BRONZE -> {
                itemView.findViewById<ImageView>(R.id.medals).visibility = View.VISIBLE
            }
            EventEntity.MedalType.UNKNOWN -> { itemView.findViewById<ImageView>(R.id.medals).visibility = View.INVISIBLE
            }
        }

        // The icon is set whatever the visibility, so a hidden medal view still holds the icon
        // that getIcon returns for its type.
        itemView.findViewById<ImageView>(R.id.medals).setImageResource(row.medalWinnerItemEntity.medaltype.getIcon())

        // The handler is set again on each render so it reports the current row and position. A
        // null listener ignores taps.
        itemView.click {
            listener?.clickOnRow(row, position)
        }
    }
}
