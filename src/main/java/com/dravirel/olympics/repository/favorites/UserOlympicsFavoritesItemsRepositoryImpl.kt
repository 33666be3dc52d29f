/*
 * The signed-in user's Olympics favourites from the GraphQL back end: the favourite country among
 * the user's favourite items (none for a user not signed in).
 */
package com.dravirel.olympics.repository.favorites

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.business.repository.UserRepository
import com.dravirel.business.repository.favorites.UserDedicatedCompetitionFavoritesItemsRepository
import com.dravirel.graphql.UserFavoritesItemsQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.favorites.FavoriteItemsMapper
import com.dravirel.repository.favorites.FavoritesMapper
import com.dravirel.repository.mapper.ThemeMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UserOlympicsFavoritesItemsRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val userRepository: UserRepository,
    private val favoritesMapper: FavoritesMapper,
    private val favoriteItemsMapper: FavoriteItemsMapper,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val themeMapper: ThemeMapper
) : UserDedicatedCompetitionFavoritesItemsRepository {

    /**
     * Runs on the IO dispatcher and fetches the user's favourite items network-first, so callers
     * may invoke it from the main thread.
     */
    override suspend fun getFavoriteCountry(): TaxonomySportData.TaxonomyCountry? = withContext(coroutineDispatcherHolder.io) {
        // A user not signed in gets null at once, with no query sent; return@withContext leaves
        // only the withContext block.
        if (!userRepository.isUserLoggedIn()) return@withContext null
        // A response with null data or a null userFavoritesItems field leaves items null, and so
        // the country null, without going through GraphQLResponseHandler.
        val items = graphQLFactory.suspendingQuery(UserFavoritesItemsQuery(), FetchPolicy.NetworkFirst).data?.userFavoritesItems
        // favoriteItemsMapper.mapCountry picks the country out of the items, and its result, which
        // may be null, is the method's result.
        items?.let(favoriteItemsMapper::mapCountry)
    }
}
