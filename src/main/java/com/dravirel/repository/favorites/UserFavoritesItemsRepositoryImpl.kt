/*
 * The signed-in user's favourite items from the GraphQL back end (UserFavoritesItemsQuery), as the
 * Olympics favourites repository reads them.
 */
package com.dravirel.repository.favorites

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.repository.UserRepository
import com.dravirel.business.repository.favorites.UserFavoritesItemsRepository
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.mapper.ThemeMapper
import javax.inject.Inject

class UserFavoritesItemsRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val userRepository: UserRepository,
    private val favoritesMapper: FavoritesMapper,
    private val favoriteItemsMapper: FavoriteItemsMapper,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val themeMapper: ThemeMapper
) : UserFavoritesItemsRepository
