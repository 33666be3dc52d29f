/*
 * Row wrapping one medals article and its language info; its view type is the literal 1, the same
 * number as MEDALS_COUNTRY_PREFFERED.
 */
package com.d3.olympiclibrary.framework.ui.medals.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.MedalsArticleEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

open class RowMedalSingleArticleItem(val medalsArticleEntity: MedalsArticleEntity,val languageInfo: OlympicRepositoryImpl.LanguageInfo) : Row {

    override fun getItemViewType() = 1

}
