/*
 * Wraps one medal winner, plus the country and sport it belongs to, as a row of the
 * country-and-sport medals list.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.row

import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.domain.entity.MedalWinnerItemEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.OlympicMedalsCountryAndSportWinnerAdapter

open class RowMedalWinner(
    val medalCountryItemEntity: MedalCountryItemEntity,
    val sportEntity: SportEntity,
    val medalWinnerItemEntity: MedalWinnerItemEntity
) : Row {
    /**
     * Always returns MEDALS_WINNER; the class is open, but a subclass keeps this type unless it
     * overrides the method.
     */
    override fun getItemViewType(): Int {
        return OlympicMedalsCountryAndSportWinnerAdapter.ItemViewType.MEDALS_WINNER
    }
}
