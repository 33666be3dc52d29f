/*
 * Binds a RowMyCountry row, showing its flag through Glide and its name the same way a country row
 * does. It has two separate click targets: the pencil view runs the onEdit callback, and the rest
 * of the item reports the row and position to the listener. The adapter decides whether the pencil
 * is visible, and it does so after this render has run.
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
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowMyCountry
import com.d3.olympiclibrary.framework.ui.utils.click

open class MyCountryViewHolder(itemView: View, listener: BaseRowClickListener?, val onEdit : () -> Unit) : BaseViewHolder(itemView) {

     var listener = listener

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        val row = any as RowMyCountry
        val flagView = itemView.findViewById<ImageView>(R.id.flag)
        Glide.with(itemView.context).load(row.myCountry.flagUrl).into(flagView)
        val nameView = itemView.findViewById<VocabularyTextView>(R.id.name)
        nameView.text = row.myCountry.name
        val pencilView = itemView.findViewById<ImageView>(R.id.pencil)
        // onEdit takes no arguments, so the edit action receives neither the row nor its position.
        pencilView.click {
            onEdit()
        }

        itemView.click {
            listener?.clickOnRow(row, position)
        }
    }
}
