/*
 * Turns a business-layer rugby league standing header into its UI header model, or null. It uses
 * the same name matching and tablet check as the rugby mapper, but with the rugby league enum and
 * UI type.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.mapper.teamsports.rugbyleague

import android.content.Context
import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingHeaderType
import com.dravirel.commons.extensions.isTablet
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingHeaderTypeUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.rugbyleague.RugbyLeagueStandingHeaderTypeEnumUi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RugbyLeagueStandingTableHeaderMapper @Inject constructor(
    @ApplicationContext val context: Context
) {

    fun map(header: StandingHeaderType.RugbyLeagueStandingHeaderType): StandingHeaderTypeUi? {
        // The name lookup ties the two enums together, so a business constant with no same-named
        // UI constant is dropped. A constant with hideOnMobile true is shown only on tablets.
        return header.typeEnum.name
            .let { typeEnumName -> RugbyLeagueStandingHeaderTypeEnumUi.values().find { it.name == typeEnumName } }
            ?.let { if (context.isTablet() || !it.hideOnMobile) StandingHeaderTypeUi.RugbyLeagueStandingHeaderType(it) else null }
    }
}
