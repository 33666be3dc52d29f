/*
 * The user's favourite country: the signed-in user's favourite Olympics country, else (signed out
 * or none chosen) the edition's default country.
 */
package com.dravirel.olympics.business.usecase.country

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.common.theme.ThemeModel
import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.business.repository.UserRepository
import com.dravirel.business.repository.favorites.UserDedicatedCompetitionFavoritesItemsRepository
import com.dravirel.business.repository.favorites.country.DefaultCountryRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetOlympicsFavoriteCountryUseCaseImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val userDedicatedCompetitionFavoritesItemsRepository: UserDedicatedCompetitionFavoritesItemsRepository,
    private val defaultCountryRepository: DefaultCountryRepository,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) : GetOlympicsFavoriteCountryUseCase {

    /**
     * Switches to the IO dispatcher for both lookups, and the caller resumes on its own dispatcher
     * afterwards.
     */
    override suspend fun execute(theme: ThemeModel): TaxonomySportData = withContext(coroutineDispatcherHolder.io) {
        // The favourites repository is asked only when a user is signed in, and a signed-out user
        // goes straight to the default.
        val favorite = if (userRepository.isUserLoggedIn()) {
            // This can yield null when the signed-in user has chosen no country, which the elvis
            // below handles.
            userDedicatedCompetitionFavoritesItemsRepository.getFavoriteCountry()
        } else {
            null
        }
        // Example: a signed-in user with no favourite gives null here, so the default country is
        // returned; a signed-out user gets the same result.
        favorite ?: defaultCountryRepository.getDefaultCountry()
    }
}
