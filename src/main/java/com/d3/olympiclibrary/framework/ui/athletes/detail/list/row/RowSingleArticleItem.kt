/*
 * Wraps one medals article with language info as an item of the nested horizontal gallery list,
 * not of the athlete detail list.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.MedalsArticleEntity
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.HorizontaVideoGalleryViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class RowSingleArticleItem (
    val medalsArticleEntity: MedalsArticleEntity,
    val languageInfo: OlympicRepositoryImpl.LanguageInfo,
) : Row {
    override fun getItemViewType(): Int {
        // View type comes from the horizontal gallery's own adapter.
        return HorizontaVideoGalleryViewHolder.HorizontalAdapter.ItemViewType.HORIZONTAL_SINGLE_ARTICLE_ITEM
    }
}
