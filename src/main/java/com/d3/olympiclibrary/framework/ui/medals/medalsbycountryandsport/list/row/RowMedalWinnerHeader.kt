/*
 * Marks the header row above a country's medal winners, holding only that country's entity.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.row

import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.OlympicMedalsCountryAndSportWinnerAdapter

open class RowMedalWinnerHeader(
    val medalCountryItemEntity: MedalCountryItemEntity
) : Row {
    /**
     * Reports the adapter's MEDALS_WINNER_HEADER constant as this row's view type.
     */
    override fun getItemViewType(): Int {
        return OlympicMedalsCountryAndSportWinnerAdapter.ItemViewType.MEDALS_WINNER_HEADER
    }
}
