/*
 * Header row for the country medals table that holds the full medal list and the rows of its
 * section, mapped to HEADER_MEDALS_COUNTRY.
 */
package com.d3.olympiclibrary.framework.ui.medals.list.row

import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.list.OlympicMedalsAdapter

open class RowMedalCountryHeader(val listMedals: List<MedalCountryItemEntity>, val rowsInSection: List<Row>) : Row {
    override fun getItemViewType() =
            OlympicMedalsAdapter.ItemViewType.HEADER_MEDALS_COUNTRY
}
