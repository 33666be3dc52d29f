/*
 * Binds one country row. Glide loads the flag image from the entity's URL into the flag view, and
 * the entity's name goes into the name text view. A click anywhere on the item reports the row and
 * its position to the listener. The layout must contain views with the ids flag and name.
 */
package com.d3.olympiclibrary.framework.ui.countries.list

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowCountry
import com.d3.olympiclibrary.framework.ui.utils.click

open class CountryViewHolder(itemView: View, listener: BaseRowClickListener?) : BaseViewHolder(itemView) {

     var listener = listener

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The cast throws if the adapter pairs this holder with any other row type.
        val row = any as RowCountry
        val flagView = itemView.findViewById<ImageView>(R.id.flag)
        Glide.with(itemView.context).load(row.countryEntity.flagUrl).into(flagView)
        val nameView = itemView.findViewById<VocabularyTextView>(R.id.name)
        nameView.text = row.countryEntity.name
        // This is set on every render, so a recycled holder reports the row and position it now
        // shows.
        itemView.click { listener?.clickOnRow(row, position) }

    }
}
