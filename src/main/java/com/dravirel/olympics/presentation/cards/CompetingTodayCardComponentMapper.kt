/*
 * Makes the feed's cards of the Olympics widgets: the competing-today widget and the medals widget,
 * each a card whose widget model the widget's view shows.
 */
package com.dravirel.olympics.presentation.cards

import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.model.CardUiModel
import com.dravirel.olympics.ui.competingtoday.CompetingMatchCardRailUiModel
import javax.inject.Inject

class CompetingTodayCardComponentMapper @Inject constructor() {
    fun map(rail: CompetingMatchCardRailUiModel): CardComponent = CardComponent(
        CardComponentType.COMPETING_TODAY_WIDGET,
        CardUiModel(ID, TITLE, rail.tabs.getOrNull(rail.selectedTab)?.title, null, null, null, widget = rail)
    )

    companion object {
        const val ID = "olympics-competing-today"
        const val TITLE = "Competing today"
    }
}
