/*
 * Header row for a horizontal gallery that carries a label and an element count and maps to
 * HeaderHorizontalGalleryViewHolder.
 */
package com.d3.olympiclibrary.framework.ui.medals.list.row

import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.list.OlympicMedalsAdapter

open class RowHeaderGallery(val label: String, val sizeElements: Int) : Row {
    override fun getItemViewType() =
            OlympicMedalsAdapter.ItemViewType.HEADER_HORIZONTAL_GALLERY
}
