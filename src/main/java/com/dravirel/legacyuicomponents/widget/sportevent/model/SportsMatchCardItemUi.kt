/*
 * An item of a score-centre match card list: a competition's header or a match card.
 */
package com.dravirel.legacyuicomponents.widget.sportevent.model

import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel

sealed class SportsMatchCardItemUi {
    abstract val id: String

    /** The header of a competition's matches (tapping it opens the competition). */
    data class CompetitionHeader(
        val competition: CompetitionInfoUiModel,
        val contextualInfo: SportContextualInfoUi
    ) : SportsMatchCardItemUi() {
        override val id: String get() = "competition-${competition.taxonomyId}"
    }

    data class MatchCard(val item: MatchCardListItem) : SportsMatchCardItemUi() {
        override val id: String get() = item.id
    }
}
