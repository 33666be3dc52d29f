/*
 * Binds one athlete row into a recycled list item. A generic silhouette goes into the placeholder
 * image, and Glide loads the country flag and the athlete photo from their URLs. The country,
 * display name and sport name go into text views, and a tap is reported to the listener.
 */
package com.d3.olympiclibrary.framework.ui.athletes.list

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowAthlete
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.utils.click

open class AthleteViewHolder(itemView: View, var listener: BaseRowClickListener?) : BaseViewHolder(itemView) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The row must be a RowAthlete; any other Row type makes this cast throw.
        val rowAtleta = any as RowAthlete
        itemView.findViewById<ImageView>(R.id.placeholder).setImageResource(R.mipmap.ic_shilouette_unisex)
        Glide.with(itemView.context)
                .load(rowAtleta.athleteEntity.country.flagUrl)
                .into(itemView.findViewById<ImageView>(R.id.flag))
        itemView.findViewById<VocabularyTextView>(R.id.country_name).text = rowAtleta.athleteEntity.country.name

        Glide.with(itemView.context)
                .load(rowAtleta.athleteEntity.image)
                .into(itemView.findViewById<ImageView>(R.id.athlete_image))
        itemView.findViewById<VocabularyTextView>(R.id.athlete_name_and_surname).text = rowAtleta.athleteEntity.displayname
        itemView.findViewById<VocabularyTextView>(R.id.sport_name).text = rowAtleta.athleteEntity.sportEntity.name

        // Set on every render so the callback carries this bind's row and position; with a null
        // listener a tap does nothing.
        itemView.click {
            listener?.clickOnRow(rowAtleta, position)
        }
    }
}
