/*
 * What can be made a favourite: the competitions the back end's Watch tabs name whose name holds
 * the search text (case ignored); an empty text finds them all.
 */
package com.dravirel.repository.favorites

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.favorites.UserFavoriteModel
import com.dravirel.business.model.favorites.UserFavoriteType
import com.dravirel.business.repository.favorites.SearchFavoritesRepository
import com.dravirel.graphql.WatchTabsQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.ThemeMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SearchFavoritesRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val favoritesMapper: FavoritesMapper,
    private val themeMapper: ThemeMapper,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) : SearchFavoritesRepository, GraphQLCheckable<WatchTabsQuery.Data, List<UserFavoriteModel>> {

    /**
     * Every call fetches all tabs and filters them locally, trimming the text and ignoring case.
     * For example, " prem " matches "Premier X", and a blank text keeps every item because
     * contains("") is true.
     */
    override suspend fun search(text: String): List<UserFavoriteModel> = withContext(coroutineDispatcherHolder.io) {
        // WatchTabsQuery takes no search argument, so filtering happens only after the tabs are
        // mapped to favourites.
        GraphQLResponseHandler.handleResponse(
            this@SearchFavoritesRepositoryImpl,
            graphQLFactory.suspendingQuery(WatchTabsQuery(), FetchPolicy.NetworkFirst)
        ).filter { it.name.contains(text.trim(), ignoreCase = true) }
    }

    /**
     * Null or empty tabs throw GraphQLException. So search fails, rather than returning an empty
     * list, when the back end sends no tabs.
     */
    override fun isDataAvailable(data: WatchTabsQuery.Data?): Boolean = !data?.tabs.isNullOrEmpty()

    /**
     * A tab with neither id is dropped, and recurringEventId is preferred over taxonomyId.
     * distinctBy keeps the first tab per id: two tabs both with id "e1" yield one entry with the
     * first tab's title.
     */
    override fun mapData(data: WatchTabsQuery.Data): List<UserFavoriteModel> =
        data.tabs.mapNotNull { tab ->
            with(tab.tabFragment) {
                (recurringEventId ?: taxonomyId)?.let { UserFavoriteModel(it, title, UserFavoriteType.COMPETITION) }
            }
        }.distinctBy { it.id }
}
