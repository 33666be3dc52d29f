/*
 * Country row in the medals table that uses the preferred-country layout when the entity's country
 * code matches prefferedIso3Country.
 */
package com.d3.olympiclibrary.framework.ui.medals.list.row

import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.list.OlympicMedalsAdapter

open class RowMedalCountry(val medalCountryItemEntity: MedalCountryItemEntity,val prefferedIso3Country: String) : Row {
    override fun getItemViewType() =
            if (isPreffered()){
                OlympicMedalsAdapter.ItemViewType.MEDALS_COUNTRY_PREFFERED
            }else{
                OlympicMedalsAdapter.ItemViewType.MEDALS_COUNTRY
            }

    /**
     * The match ignores case, so a country code "ita" matches a preferred code "ITA".
     */
    fun isPreffered() = medalCountryItemEntity.countryEntity.code.equals(prefferedIso3Country, true)
}
