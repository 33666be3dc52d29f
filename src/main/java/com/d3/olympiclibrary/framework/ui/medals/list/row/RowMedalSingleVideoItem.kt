/*
 * Row wrapping one medals video and its language info; its literal view type 0 is the same number
 * as MEDALS_COUNTRY.
 */
package com.d3.olympiclibrary.framework.ui.medals.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.MedalsVideoEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

open class RowMedalSingleVideoItem(val medalsVideoEntity: MedalsVideoEntity,val languageInfo: OlympicRepositoryImpl.LanguageInfo) : Row {

    override fun getItemViewType() = 0
}
