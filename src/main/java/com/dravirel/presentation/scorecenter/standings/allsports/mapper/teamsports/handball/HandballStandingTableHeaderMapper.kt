/*
 * Turns a business handball standing header into its UI header by matching enum constants by name.
 * The application context decides whether mobile-hidden columns appear; null tells the caller to
 * skip the column.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.mapper.teamsports.handball

import android.content.Context
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingHeaderType
import com.dravirel.commons.extensions.isTablet
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingHeaderTypeUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.handball.model.HandballStandingHeaderTypeEnumUi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class HandballStandingTableHeaderMapper @Inject constructor(@ApplicationContext val context: Context) {
    fun map(header: StandingHeaderType.HandballStandingHeaderType): StandingHeaderTypeUi? {
        // A business name with no UI counterpart leaves typeEnum null, and the check below then
        // rejects it.
        val typeEnum =
            HandballStandingHeaderTypeEnumUi.values()
                .firstOrNull { it.name == header.typeEnum.name }

        // Headers flagged hideOnMobile are only shown on tablets
        return if (typeEnum != null && ((context.isTablet() || typeEnum.hideOnMobile.not()))) {
            StandingHeaderTypeUi.HandballStandingHeaderType(typeEnum)
        } else {
            null
        }
    }
}
