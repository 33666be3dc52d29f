/*
 * Turns a business basketball standing header into its UI header. It resolves two enums by name:
 * the column type and the kind of value the column shows. The header maps only when both names
 * have a UI constant.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.mapper.teamsports.basketball

import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingHeaderType
import com.dravirel.legacyuicomponents.widget.scorecenter.common.model.ValueTypeEnumUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.basketball.BasketballStandingHeaderTypeEnumUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingHeaderTypeUi
import javax.inject.Inject

class BasketballStandingTableHeaderMapper @Inject constructor() {
    fun map(header: StandingHeaderType.BasketballStandingHeaderType): StandingHeaderTypeUi? {
        // valueType is looked up separately from typeEnum, so one can resolve while the other
        // fails.
        val valueType =
            ValueTypeEnumUi.values().firstOrNull { it.name == header.valueType.name }
        val typeEnum =
            BasketballStandingHeaderTypeEnumUi.values()
                .firstOrNull { it.name == header.typeEnum.name }

        // If either lookup found no constant of the same name, the result is null; a partly mapped
        // header is never built.
        return if (typeEnum != null && valueType != null) {
            StandingHeaderTypeUi.BasketballStandingHeaderType(typeEnum, valueType)
        } else {
            null
        }
    }
}
