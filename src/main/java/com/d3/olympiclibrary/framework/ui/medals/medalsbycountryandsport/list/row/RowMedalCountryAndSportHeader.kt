/*
 * Tags a row on the country-and-sport medals list as that list's header, carrying the country and
 * sport entities it shows.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.row

import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.OlympicMedalsCountryAndSportWinnerAdapter

class RowMedalCountryAndSportHeader(
    val medalCountryItemEntity: MedalCountryItemEntity,
    val sportEntity: SportEntity
) : Row {
    /**
     * Returns the adapter's MEDALS_COUNTRY_AND_SPORT_HEADER constant, so this row can be told
     * apart from the winner and winner-header rows.
     */
    override fun getItemViewType(): Int {
        return OlympicMedalsCountryAndSportWinnerAdapter.ItemViewType.MEDALS_COUNTRY_AND_SPORT_HEADER
    }
}
