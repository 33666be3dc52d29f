/*
 * Wraps one medals video with language info as an item inside the horizontal gallery's nested
 * list.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.MedalsVideoEntity
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.HorizontaVideoGalleryViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class RowSingleVideoItem (
    val medalsVideoEntity: MedalsVideoEntity,
    val languageInfo: OlympicRepositoryImpl.LanguageInfo,
) : Row {
    override fun getItemViewType(): Int {
        // Uses HorizontalAdapter's constant, so that adapter can tell video items from article
        // items by this value.
        return HorizontaVideoGalleryViewHolder.HorizontalAdapter.ItemViewType.HORIZONTAL_SINGLE_VIDEO_ITEM
    }
}
