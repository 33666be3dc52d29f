/*
 * Turns a business ice-hockey standing header into its UI header. It resolves the column type and
 * its value type by matching enum constant names. The header maps only when both names have a UI
 * constant; otherwise the result is null.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.mapper.teamsports.icehockey

import com.dravirel.business.model.scorecenter.standings.teamsports.common.StandingHeaderType
import com.dravirel.legacyuicomponents.widget.scorecenter.common.model.ValueTypeEnumUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingHeaderTypeUi
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.icehockey.IceHockeyStandingHeaderTypeEnumUi
import javax.inject.Inject

class IceHockeyStandingTableHeaderMapper @Inject constructor() {
    fun map(header: StandingHeaderType.IceHockeyStandingHeaderType): StandingHeaderTypeUi? {
        // The value type is matched independently of the column type, so the two lookups can
        // succeed or fail separately.
        val valueType =
            ValueTypeEnumUi.values()
                .firstOrNull { it.name == header.valueType.name }
        val typeEnum =
            IceHockeyStandingHeaderTypeEnumUi.values()
                .firstOrNull { it.name == header.typeEnum.name }

        // Both must be non-null: a header whose type matches but whose value type does not still
        // returns null.
        return if (typeEnum != null && valueType != null) {
            StandingHeaderTypeUi.IceHockeyStandingHeaderType(typeEnum, valueType)
        } else {
            null
        }
    }
}
