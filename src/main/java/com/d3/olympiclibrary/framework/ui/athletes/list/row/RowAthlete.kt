/*
 * A list row that wraps one athlete. The adapter sees it as view type 0, and toString shows only
 * the athlete's name.
 */
package com.d3.olympiclibrary.framework.ui.athletes.list.row

import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

class RowAthlete(val athleteEntity: AthleteEntity) : Row {

    override fun getItemViewType(): Int {
        return 0
    }

    override fun toString(): String {
        return "RowAthlete(athlete=${athleteEntity.name})"
    }

}
