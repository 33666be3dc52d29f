/*
 * The user's favourite items: the app's own and, where the app config has a dedicated competition,
 * the competition's.
 */
package com.dravirel.business.usecase.favorites

import com.dravirel.business.AppConfig
import com.dravirel.business.repository.favorites.UserDedicatedCompetitionFavoritesItemsRepository
import com.dravirel.business.repository.favorites.UserFavoritesItemsRepository
import javax.inject.Inject

class GetUserFavoritesItemsUseCaseImpl @Inject constructor(
    private val config: AppConfig,
    private val favoritesRepository: UserFavoritesItemsRepository,
    private val dedicatedFavoritesRepository: UserDedicatedCompetitionFavoritesItemsRepository
) : GetUserFavoritesItemsUseCase
