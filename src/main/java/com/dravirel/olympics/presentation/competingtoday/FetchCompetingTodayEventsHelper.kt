/*
 * Loads the competing-today widget: its tabs (today's key events, then the user's favourite
 * country, the signed-out user's the edition's) and the cards and sport chips of the selected tab's
 * events. The user's favourite items and a sport's events are the sports tabs' (still out).
 */
package com.dravirel.olympics.presentation.competingtoday

import com.dravirel.business.model.common.theme.ThemeModel
import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.business.usecase.favorites.GetUserFavoritesItemsUseCase
import com.dravirel.olympics.business.usecase.cards.competingtoday.GetCountryEventsForCompetingTodayCardsUseCase
import com.dravirel.olympics.business.usecase.cards.competingtoday.GetKeyEventsForCompetingTodayCardsUseCase
import com.dravirel.olympics.business.usecase.cards.competingtoday.GetSportEventsForCompetingTodayCardsUseCase
import com.dravirel.olympics.business.usecase.country.GetOlympicsFavoriteCountryUseCase
import com.dravirel.olympics.presentation.cards.CompetingTodayCardUiMapper
import com.dravirel.olympics.presentation.cards.SportDataChipsUiMapper
import com.dravirel.olympics.ui.competingtoday.CompetingMatchCardRailUiModel
import com.dravirel.olympics.ui.competingtoday.CompetingTodayTabUiModel
import com.dravirel.presentation.theme.ThemeProvider
import javax.inject.Inject

class FetchCompetingTodayEventsHelper @Inject constructor(
    private val keyEventsUseCase: GetKeyEventsForCompetingTodayCardsUseCase,
    private val countryEventsUseCase: GetCountryEventsForCompetingTodayCardsUseCase,
    private val sportEventsUseCase: GetSportEventsForCompetingTodayCardsUseCase,
    private val userFavoritesItemsUseCase: GetUserFavoritesItemsUseCase,
    private val competingTodayCardUiMapper: CompetingTodayCardUiMapper,
    private val sportDataChipsUiMapper: SportDataChipsUiMapper,
    private val favoriteCountryUseCase: GetOlympicsFavoriteCountryUseCase,
    private val themeProvider: ThemeProvider
) {

    /** The widget with the tab at [selectedTab] (the key events by default) loaded. */
    suspend fun fetch(selectedTab: Int = 0): CompetingMatchCardRailUiModel {
        val country = favoriteCountryUseCase.execute(ThemeModel.OLYMPICS)
        val tabs = listOf(
            CompetingTodayTabUiModel(KEY_EVENTS, null),
            CompetingTodayTabUiModel(country.name, (country as? TaxonomySportData.TaxonomyCountry)?.taxonomyId)
        )
        val tab = selectedTab.coerceIn(tabs.indices)
        val events = tabs[tab].countryTaxonomyId?.let { countryEventsUseCase.execute(it) } ?: keyEventsUseCase.execute()
        return CompetingMatchCardRailUiModel(tabs, tab, events.map(competingTodayCardUiMapper::map), sportDataChipsUiMapper.map(events))
    }

    companion object {
        const val KEY_EVENTS = "Key events"
    }
}
