/*
 * Holds the competing-today widget's data (its tabs, selected tab and cards) as last loaded for a
 * feed, for the feed's data source factory and the widget's delegate.
 */
package com.dravirel.olympics.presentation.cards

import com.dravirel.olympics.ui.competingtoday.CompetingMatchCardRailUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class CompetingTodayTabsDataProvider @Inject constructor() {
    val state = MutableStateFlow<CompetingMatchCardRailUiModel?>(null)
}
