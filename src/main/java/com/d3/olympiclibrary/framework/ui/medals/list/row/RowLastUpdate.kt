/*
 * Row carrying a LocalDateTime last update and language info, with the literal view type -16,
 * which OlympicMedalsAdapter does not list.
 */
package com.d3.olympiclibrary.framework.ui.medals.list.row

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import org.threeten.bp.LocalDateTime

open class RowLastUpdate(val lastUpdate: LocalDateTime, val languageInfo: OlympicRepositoryImpl.LanguageInfo) : Row {
    override fun getItemViewType() =
            -16
}
