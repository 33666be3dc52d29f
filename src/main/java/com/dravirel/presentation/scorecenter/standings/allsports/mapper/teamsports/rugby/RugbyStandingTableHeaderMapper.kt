/*
 * Turns a business-layer rugby standing header into its UI header model, or null. The UI enum
 * constant is found by matching constant names, and a header flagged hideOnMobile is kept only
 * when the application context is a tablet.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.mapper.teamsports.rugby

import android.content.Context
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingHeaderType
import com.dravirel.commons.extensions.isTablet
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingHeaderTypeUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.rugby.RugbyStandingHeaderTypeEnumUi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RugbyStandingTableHeaderMapper @Inject constructor(
    @ApplicationContext val context: Context
) {

    fun map(header: StandingHeaderType.RugbyStandingHeaderType): StandingHeaderTypeUi? {
        // A name with no matching UI constant gives null, and a matching constant with
        // hideOnMobile true also gives null on a phone.
        return header.typeEnum.name
            .let { typeEnumName -> RugbyStandingHeaderTypeEnumUi.values().find { it.name == typeEnumName } }
            ?.let { if (context.isTablet() || !it.hideOnMobile) StandingHeaderTypeUi.RugbyStandingHeaderType(it) else null }
    }
}
