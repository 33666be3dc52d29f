/*
 * Turns a business road-cycling standing header into its UI header by finding the UI enum constant
 * whose name equals the business enum's name. If no constant matches, it returns null.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.mapper.rankingsports

import android.content.Context
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingHeaderType
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.ranking.model.RoadCyclingStandingHeaderTypeEnumUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingHeaderTypeUi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RoadCyclingStandingTableHeaderMapper @Inject constructor(@ApplicationContext val context: Context) {
    fun map(header: StandingHeaderType.RoadCyclingStandingHeaderType): StandingHeaderTypeUi? {
        // The lookup compares name strings, so a constant renamed or missing on one side makes the
        // result null instead of failing to compile.
        val typeEnum =
            RoadCyclingStandingHeaderTypeEnumUi.values().firstOrNull { it.name == header.typeEnum.name }

        return typeEnum?.let { StandingHeaderTypeUi.RoadCyclingStandingHeaderType(it) }
    }
}
