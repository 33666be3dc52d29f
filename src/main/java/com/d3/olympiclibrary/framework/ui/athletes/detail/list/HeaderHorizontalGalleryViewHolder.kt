/*
 * Binds the title row shown above a horizontal gallery, setting its label and passing item clicks
 * to the listener.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowHeaderGallery
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.utils.click

open class HeaderHorizontalGalleryViewHolder(itemView : View,var listener: BaseRowClickListener?): BaseViewHolder(itemView) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // Only a RowHeaderGallery may be bound here, since any other Row fails the cast.
        val header = any as RowHeaderGallery
        itemView.findViewById<VocabularyTextView>(R.id.header_gallery).setText(header.label)
        // The handler is replaced on each bind, so the listener always gets the header currently
        // shown and the position it was bound at.
        itemView.click {
            listener?.clickOnRow(header,position)
        }
    }
}
