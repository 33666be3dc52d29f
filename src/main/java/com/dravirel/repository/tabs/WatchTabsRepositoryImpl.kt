/*
 * Loads the Watch tab's tabs from GraphQL.
 */
package com.dravirel.repository.tabs

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.tabs.TabModel
import com.dravirel.business.repository.tabs.WatchTabsRepository
import com.dravirel.graphql.WatchTabsQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Does the same as TabsRepositoryImpl for WatchTabsQuery, which takes no taxonomy id, and shares
 * its TabMapper.
 */
class WatchTabsRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val tabMapper: TabMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : WatchTabsRepository, GraphQLCheckable<WatchTabsQuery.Data, List<TabModel>> {

    /**
     * Sends a fresh query on each call, network first, on the IO dispatcher.
     */
    override suspend fun getTabs(): List<TabModel> = withContext(dispatcherHolder.io) {
        GraphQLResponseHandler.handleResponse(
            this@WatchTabsRepositoryImpl,
            graphQLFactory.suspendingQuery(WatchTabsQuery(), FetchPolicy.NetworkFirst)
        )
    }

    /**
     * An empty tabs list is treated like a null one: no data.
     */
    override fun isDataAvailable(data: WatchTabsQuery.Data?): Boolean = !data?.tabs.isNullOrEmpty()

    /**
     * One TabModel per tab in the back end's order, with unknown type names mapped to UNKNOWN by
     * TabMapper.
     */
    override fun mapData(data: WatchTabsQuery.Data): List<TabModel> = data.tabs.map { tabMapper.map(it.tabFragment) }
}
