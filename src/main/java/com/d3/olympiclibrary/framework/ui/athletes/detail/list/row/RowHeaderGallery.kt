/*
 * Header row for a horizontal gallery, holding its label and an element count; rendered with the
 * HEADER_HORIZONTAL_GALLERY view type.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list.row

import com.d3.olympiclibrary.framework.ui.athletes.detail.list.OlympicAtheleteDetailAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class RowHeaderGallery (
    val label : String,
    val sizeElements: Int,
) : Row{
    override fun getItemViewType(): Int {
        return OlympicAtheleteDetailAdapter.ItemViewType.HEADER_HORIZONTAL_GALLERY
    }
}
