/*
 * The medals widget of the Olympics home feed: the medals table's top and the user's favourite
 * country's line, loaded with the feed (OlympicsPlaceholderCardComponentProvider); the home feed's
 * view model holds it for the widget's actions, which the tree doesn't show.
 */
package com.dravirel.olympics.presentation.home

import com.dravirel.olympics.business.usecase.country.GetOlympicsFavoriteCountryUseCase
import com.dravirel.olympics.business.usecase.medals.GetAllMedalsUseCase
import com.dravirel.olympics.presentation.medals.MedalRailUiMapper
import javax.inject.Inject

class AllMedalsWidgetDelegateImpl @Inject constructor(
    private val favoriteCountryUseCase: GetOlympicsFavoriteCountryUseCase,
    private val allMedalsUseCase: GetAllMedalsUseCase,
    private val medalRailUiMapper: MedalRailUiMapper
)
