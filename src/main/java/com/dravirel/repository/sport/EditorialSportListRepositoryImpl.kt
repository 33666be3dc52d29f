/*
 * Loads the editorial sports list and a menu tree item's sub-items from GraphQL.
 */
package com.dravirel.repository.sport

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.sport.MenuTreeItemModel
import com.dravirel.business.repository.sport.EditorialSportListRepository
import com.dravirel.graphql.EditorialSportListQuery
import com.dravirel.graphql.MenuTreeItemQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.ThemeMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Serves two queries, so it cannot implement GraphQLCheckable itself: Kotlin does not let a class
 * implement the same generic interface twice with different type arguments. Each query gets its
 * own checkable object instead.
 */
class EditorialSportListRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val editorialSportsMapper: EditorialSportsMapper,
    private val themeMapper: ThemeMapper,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) : EditorialSportListRepository {

    private val sportListCheckable = object : GraphQLCheckable<EditorialSportListQuery.Data, List<MenuTreeItemModel>> {
        // An empty sports list counts as no data, the same as a null one.
        override fun isDataAvailable(data: EditorialSportListQuery.Data?): Boolean = !data?.editorialSportList.isNullOrEmpty()

        // Keeps the list order and maps each sport to one MenuTreeItemModel.
        override fun mapData(data: EditorialSportListQuery.Data): List<MenuTreeItemModel> =
            editorialSportsMapper.map(data.editorialSportList)
    }

    private val menuTreeItemCheckable = object : GraphQLCheckable<MenuTreeItemQuery.Data, List<MenuTreeItemModel>> {
        // An item with no children still counts as available, and mapData then returns an empty
        // list.
        override fun isDataAvailable(data: MenuTreeItemQuery.Data?): Boolean = data?.menuTreeItem != null

        // checkNotNull throws IllegalStateException when menuTreeItem is null, the case
        // isDataAvailable reports as missing.
        override fun mapData(data: MenuTreeItemQuery.Data): List<MenuTreeItemModel> =
            editorialSportsMapper.map(checkNotNull(data.menuTreeItem).children)
    }

    /**
     * Takes no arguments and runs on the IO dispatcher, fetching with NetworkFirst.
     */
    override suspend fun getEditorialSportList(): List<MenuTreeItemModel> =
        withContext(coroutineDispatcherHolder.io) {
            GraphQLResponseHandler.handleResponse(sportListCheckable,
                graphQLFactory.suspendingQuery(EditorialSportListQuery(), FetchPolicy.NetworkFirst))
        }

    /**
     * Queries the single item by menuTreeItemId and returns only its children, not the item
     * itself.
     */
    override suspend fun getMenuTreeItemChildren(menuTreeItemId: Int): List<MenuTreeItemModel> =
        withContext(coroutineDispatcherHolder.io) {
            GraphQLResponseHandler.handleResponse(menuTreeItemCheckable,
                graphQLFactory.suspendingQuery(MenuTreeItemQuery(menuTreeItemId), FetchPolicy.NetworkFirst))
        }
}
