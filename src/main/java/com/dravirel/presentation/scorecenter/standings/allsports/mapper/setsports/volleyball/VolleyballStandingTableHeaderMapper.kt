/*
 * Turns a business volleyball standing header into its UI header by matching enum constants by
 * name. It also uses the application context to decide, per device type, whether the column is
 * shown at all; null means the column is skipped.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.mapper.setsports.volleyball

import android.content.Context
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingHeaderType
import com.dravirel.commons.extensions.isTablet
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.setsports.model.VolleyballStandingHeaderTypeEnumUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingHeaderTypeUi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class VolleyballStandingTableHeaderMapper @Inject constructor(@ApplicationContext val context: Context) {
    fun map(header: StandingHeaderType.VolleyballStandingHeaderType): StandingHeaderTypeUi? {
        // An unknown name gives null here, and the check below then rejects it.
        val typeEnum =
            VolleyballStandingHeaderTypeEnumUi.values()
                .firstOrNull { it.name == header.typeEnum.name }

        // Headers flagged hideOnMobile are only shown on tablets
        return if (typeEnum != null && ((context.isTablet() || typeEnum.hideOnMobile.not()))) {
            StandingHeaderTypeUi.VolleyballStandingHeaderType(typeEnum)
        } else {
            null
        }
    }
}
