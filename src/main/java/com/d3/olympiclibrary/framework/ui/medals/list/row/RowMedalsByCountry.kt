/*
 * Row wrapping one country's medal entity. Its view type comes from OlympicMedalsByCountryAdapter,
 * not OlympicMedalsAdapter, so it belongs in that adapter's lists.
 */
package com.d3.olympiclibrary.framework.ui.medals.list.row

import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.OlympicMedalsByCountryAdapter

open class RowMedalsByCountry(val medalCountryItemEntity: MedalCountryItemEntity) : Row {

    override fun getItemViewType() = OlympicMedalsByCountryAdapter.ItemViewType.HEADER_MEDALS_BY_COUNTRY
}
