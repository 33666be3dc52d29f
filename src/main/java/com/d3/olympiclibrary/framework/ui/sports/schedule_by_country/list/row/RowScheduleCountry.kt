/*
 * Wraps a CountryEntity as a list row that always reports view type 15.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.row

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

open class RowScheduleCountry(val countryEntity: CountryEntity) : Row {
    override fun getItemViewType(): Int = 15
}
