/*
 * Row pairing an athlete's details with a sport code.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list.row

import com.d3.olympiclibrary.domain.entity.AthleteDetailEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class RowAthleteSport (
    val athleteDetailEntity: AthleteDetailEntity,
    val sportCode: String,
)  : Row{
    override fun getItemViewType(): Int {
        // Fixed -100, not one of the adapter's ItemViewType constants.
        return -100
    }
}
