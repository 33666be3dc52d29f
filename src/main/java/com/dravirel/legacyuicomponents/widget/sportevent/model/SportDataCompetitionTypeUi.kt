/*
 * A UI competition type mapped one-to-one onto the business SportDataCompetitionType. The
 * exhaustive when forces each new constant to get a mapping.
 */
package com.dravirel.legacyuicomponents.widget.sportevent.model

import com.dravirel.business.model.hubpage.SportDataCompetitionType

enum class SportDataCompetitionTypeUi {
    RECURRING_EVENT,
    COMPETITION;

    fun toCompetitionType() = when (this) {
        RECURRING_EVENT -> SportDataCompetitionType.RECURRING_EVENT
        COMPETITION -> SportDataCompetitionType.COMPETITION
    }
}
