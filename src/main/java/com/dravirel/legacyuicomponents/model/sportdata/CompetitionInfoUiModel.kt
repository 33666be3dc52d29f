/*
 * A competition of the sports data, with its kind (a recurring event or a competition).
 */
package com.dravirel.legacyuicomponents.model.sportdata

import com.dravirel.legacyuicomponents.widget.sportevent.model.SportDataCompetitionTypeUi
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompetitionInfoUiModel(
    override val taxonomyId: String,
    override val name: String,
    val competitionType: SportDataCompetitionTypeUi
) : SportStandardDataInfo
