/*
 * A taxonomy page's tabs from the GraphQL back end (TabsByTaxonomyIdQuery); a page without tabs is
 * an error.
 */
package com.dravirel.repository.tabs

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.tabs.TabModel
import com.dravirel.business.repository.tabs.TabsRepository
import com.dravirel.graphql.TabsByTaxonomyIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Serves as both the repository and the GraphQLCheckable for TabsByTaxonomyIdQuery, and passes
 * itself to GraphQLResponseHandler.
 */
class TabsRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val tabMapper: TabMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : TabsRepository, GraphQLCheckable<TabsByTaxonomyIdQuery.Data, List<TabModel>> {

    /**
     * Runs on the IO dispatcher; with NetworkFirst, the cache is used only when the network
     * request fails.
     */
    override suspend fun getTabs(taxonomyId: String): List<TabModel> = withContext(dispatcherHolder.io) {
        GraphQLResponseHandler.handleResponse(
            this@TabsRepositoryImpl,
            graphQLFactory.suspendingQuery(TabsByTaxonomyIdQuery(taxonomyId), FetchPolicy.NetworkFirst)
        )
    }

    /**
     * A null or empty tabs list counts as no data, so a taxonomy with zero tabs never reaches
     * mapData.
     */
    override fun isDataAvailable(data: TabsByTaxonomyIdQuery.Data?): Boolean = !data?.tabs.isNullOrEmpty()

    /**
     * Keeps the back end's order. TabMapper turns a type name it does not know into
     * TabType.UNKNOWN instead of failing.
     */
    override fun mapData(data: TabsByTaxonomyIdQuery.Data): List<TabModel> = data.tabs.map { tabMapper.map(it.tabFragment) }
}
