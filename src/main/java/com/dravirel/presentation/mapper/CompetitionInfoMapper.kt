/*
 * Maps a competition hub's UI entry to the competition its feeds ask for.
 */
package com.dravirel.presentation.mapper

import com.dravirel.business.model.hubpage.CompetitionInfo
import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import javax.inject.Inject

class CompetitionInfoMapper @Inject constructor() {
    fun map(competitionInfo: CompetitionInfoUiModel?): CompetitionInfo? =
        competitionInfo?.let { CompetitionInfo(it.taxonomyId, it.competitionType.toCompetitionType()) }
}
