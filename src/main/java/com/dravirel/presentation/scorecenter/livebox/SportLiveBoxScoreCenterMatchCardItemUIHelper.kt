/*
 * Reuses ScoreCenterMatchCardItemsUiMapper for the sport live box and overrides only how the
 * header rows above a match card are built. Both header rows come from the same
 * ScoreCenterListHeaderItemUIHelper that is passed to the parent class.
 */
package com.dravirel.presentation.scorecenter.livebox

import com.dravirel.legacyuicomponents.widget.matchcard.model.MatchCardUiModel
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportsMatchCardItemUi
import com.dravirel.presentation.matchcards.MatchCardUiMapper
import com.dravirel.presentation.scorecenter.common.allsports.mapper.ScoreCenterListHeaderItemUIHelper
import com.dravirel.presentation.scorecenter.common.allsports.mapper.ScoreCenterMatchCardItemsUiMapper
import javax.inject.Inject

class SportLiveBoxScoreCenterMatchCardItemUIHelper @Inject constructor(
    matchCardUiMapper: MatchCardUiMapper,
    private val scoreCenterListHeaderItemUIHelper: ScoreCenterListHeaderItemUIHelper
) : ScoreCenterMatchCardItemsUiMapper(matchCardUiMapper, scoreCenterListHeaderItemUIHelper) {

    override fun getSectionHeaders(matchCardUiModel: MatchCardUiModel): List<SportsMatchCardItemUi> {
        // The section header is resolved before the competition header but listed after it
        val sectionHeader = scoreCenterListHeaderItemUIHelper.getSectionHeader(matchCardUiModel)
        // listOfNotNull drops missing headers, so the result has zero, one or two items. For
        // example, a null competition header with a present section header yields just the section
        // header.
        return listOfNotNull(
            scoreCenterListHeaderItemUIHelper.getCompetitionHeader(matchCardUiModel),
            sectionHeader
        )
    }
}
