/*
 * Row for the medal counter and last-update header, mapped to LAST_UPDATE. Every field except
 * languageInfo may be null, and the tablet holder shows "-" for each null.
 */
package com.d3.olympiclibrary.framework.ui.medals.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.list.OlympicMedalsAdapter
import org.threeten.bp.ZonedDateTime

open class RowMedalCountAndLastUpdate(val lastUpdate: ZonedDateTime?,val completedMedals: Int?, val totalMedals: Int?, val languageInfo: OlympicRepositoryImpl.LanguageInfo) : Row {
    override fun getItemViewType() =
            OlympicMedalsAdapter.ItemViewType.LAST_UPDATE
}
