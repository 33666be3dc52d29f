/*
 * Maps the ad parameters that the D3 Olympic SDK sends with an ad row (RowAdv: type, size, section,
 * "position" counted from 1) to the app's ad position of the slot, counted from 0.
 */
package com.dravirel.olympics.presentation.renrovo

import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import javax.inject.Inject

class RenrovoAdPlaceholderMapper @Inject constructor() {

    fun map(params: Map<String, String>): Int =
        ((params[AdvExtraParamsEntity.ADV_POSITION]?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0)
}
