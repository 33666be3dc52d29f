/*
 * The user's favourites that can be their landing page: the favourite sports (a landing page is a
 * sport), as they change, read off the main thread.
 */
package com.dravirel.business.usecase.favorites

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.favorites.UserFavoriteModel
import com.dravirel.business.model.favorites.UserFavoriteType
import com.dravirel.business.repository.favorites.GetUserFavoritesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetUserFavoritesForLandingPageUseCaseImpl @Inject constructor(
    private val repository: GetUserFavoritesRepository,
    private val dispatcherHolder: CoroutineDispatcherHolder
) {
    fun execute(): Flow<List<UserFavoriteModel>> = repository.favorites()
        .map { favorites -> favorites.filter { it.type == UserFavoriteType.SPORT } }
        .flowOn(dispatcherHolder.io)
}
