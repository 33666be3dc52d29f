/*
 * Binds a gallery header row by writing the row's label into the header text view, and reports a
 * tap anywhere on the item back with the row and its adapter position.
 */
package com.d3.olympiclibrary.framework.ui.medals.list

import android.view.View
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowHeaderGallery
import com.d3.olympiclibrary.framework.ui.utils.click

open class HeaderHorizontalGalleryViewHolder (itemView: View, var listener: BaseRowClickListener?) : BaseViewHolder(itemView){



    override fun render(rw: Row, position: Int,sizeList:Int) {
        super.render(rw, position,sizeList)
        // The cast throws if this holder is bound to any row other than RowHeaderGallery.
        val row = rw as RowHeaderGallery
        itemView.findViewById<VocabularyTextView>(R.id.header_gallery).text = row.label

        itemView.click {
            listener?.clickOnRow(row,position)
        }
    }


}
