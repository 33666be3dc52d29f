/*
 * Wraps one athlete as a list row and reports the preferred-country view type when the athlete's
 * country code matches the given code. Otherwise it reports the plain medalist type.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.list.row

import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.list.OlympicTopmedalistAdapter

class RowTopmedalist(val athleteEntity: AthleteEntity, val prefferedIso3Country: String) : Row {
	override fun getItemViewType(): Int {
		return if (isPreffered)
			OlympicTopmedalistAdapter.ItemViewType.TOP_MEDALIST_PREFFERED_COUNTRY
		else
			OlympicTopmedalistAdapter.ItemViewType.TOP_MEDALIST
	}
	/**
	 * Case-insensitive and recomputed on each read, so "ita" matches "ITA".
	 */
	val isPreffered: Boolean get() = athleteEntity.country.code.equals(prefferedIso3Country,true)
}
