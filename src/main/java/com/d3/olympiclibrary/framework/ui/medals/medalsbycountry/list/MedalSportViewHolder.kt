/*
 * Binds one sport's medal tally for a country. It shows the sport icon looked up from the sport
 * code, the sport name, and the total, gold, silver and bronze counts as text. Tapping the row
 * forwards it and its position to the listener, which the adapter passes as itself.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list

import android.view.View
import android.widget.ImageView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.row.RowMedalSport
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getImageBySportCode

class MedalSportViewHolder(itemView: View, var listener: BaseRowClickListener?) :
    BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        val row = any as RowMedalSport

        // The ?. lets a layout without a sport_icon view still bind, while the text views below
        // use plain calls and so must exist in the layout.
        itemView.findViewById<ImageView>(R.id.sport_icon)
            ?.setImageResource(
                row.medalSportItemEntity.sport.code.getImageBySportCode()
            )

        // In this layout, the view with id country shows the sport name.
        itemView.findViewById<VocabularyTextView>(R.id.country).text = row.medalSportItemEntity.sport.name
        itemView.findViewById<VocabularyTextView>(R.id.total).text = row.medalSportItemEntity.medals.tot.toString()
        itemView.findViewById<VocabularyTextView>(R.id.gold_value).text = row.medalSportItemEntity.medals.gold.toString()
        itemView.findViewById<VocabularyTextView>(R.id.silver_value).text =(row.medalSportItemEntity.medals.silver.toString())
        itemView.findViewById<VocabularyTextView>(R.id.bronze_value).text =(row.medalSportItemEntity.medals.bronze.toString())

        // The click handler is set again on every render, so a recycled view reports the row and
        // position it last bound. With a null listener the tap does nothing.
        itemView.click {
            listener?.clickOnRow(row, position)
        }

    }
}
