/*
 * The sports a home page can be chosen from (those the back end's Watch tabs name), and the one a
 * landing-page token names.
 */
package com.dravirel.repository.userprofile.managehomepage

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.common.theme.ThemeModel
import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.business.repository.favorites.MyLandingPageRepository
import com.dravirel.graphql.WatchTabsQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.favorites.FavoritesMapper
import com.dravirel.repository.mapper.ThemeMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Serves as the GraphQLCheckable for WatchTabsQuery, so the home page choices come from the same
 * tabs as the Watch tab.
 */
class MyLandingPageRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val favoritesMapper: FavoritesMapper,
    private val themeMapper: ThemeMapper,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) : MyLandingPageRepository, GraphQLCheckable<WatchTabsQuery.Data, List<TaxonomySportData>> {

    /**
     * Queries the back end on every call and compares prodId with each tab's sportId; it returns
     * null when none matches.
     */
    override suspend fun myLandingPage(prodId: String, appTheme: ThemeModel): TaxonomySportData? =
        sports().firstOrNull { it.id == prodId }

    /**
     * Public, but not part of the repository interface; it runs on the IO dispatcher with
     * NetworkFirst.
     */
    suspend fun sports(): List<TaxonomySportData> = withContext(coroutineDispatcherHolder.io) {
        GraphQLResponseHandler.handleResponse(
            this@MyLandingPageRepositoryImpl,
            graphQLFactory.suspendingQuery(WatchTabsQuery(), FetchPolicy.NetworkFirst)
        )
    }

    /**
     * Zero tabs count as no data, so mapData is reached only for a non-empty list.
     */
    override fun isDataAvailable(data: WatchTabsQuery.Data?): Boolean = !data?.tabs.isNullOrEmpty()

    /**
     * Tabs without a sportId are skipped, and for a sport named by several tabs the first tab's
     * title is kept. For example, tabs (s1, "A"), (null, "B"), (s1, "C") give one entry, s1 with
     * "A".
     */
    override fun mapData(data: WatchTabsQuery.Data): List<TaxonomySportData> =
        data.tabs.mapNotNull { tab -> tab.tabFragment.sportId?.let { TaxonomySportData(it, tab.tabFragment.title) } }
            .distinctBy { it.id }
}
