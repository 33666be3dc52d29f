/*
 * Carries the header's row list and preferred country code and always reports the header view
 * type.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.list.row

import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.list.OlympicTopmedalistAdapter
import java.util.ArrayList

class RowTopmedalistHeader(val rowsMedailist: ArrayList<Row>, val prefferedIso3Country: String): Row {

	override fun getItemViewType(): Int {
		return OlympicTopmedalistAdapter.ItemViewType.TOP_MEDALIST_HEADER
	}
}
