/*
 * Turns a business track-cycling standing header into its UI header by matching enum constants by
 * name. A header with no UI constant of the same name maps to null.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.mapper.rankingsports

import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingHeaderType
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.ranking.model.TrackCyclingStandingHeaderTypeEnumUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingHeaderTypeUi
import javax.inject.Inject

class TrackCyclingStandingTableHeaderMapper @Inject constructor() {
    fun map(header: StandingHeaderType.TrackCyclingStandingHeaderType): StandingHeaderTypeUi? {
        // The match is a linear name comparison over values(); renaming a constant on only one
        // side turns that header into null.
        val typeEnum =
            TrackCyclingStandingHeaderTypeEnumUi.values()
                .firstOrNull { it.name == header.typeEnum.name }

        return typeEnum?.let { StandingHeaderTypeUi.TrackCyclingStandingHeaderType(it) }
    }
}
