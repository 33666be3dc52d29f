/*
 * The user's favourites in the favourites database; each change is sent to the user's custom
 * attributes (namespace "favorites", the favourites as TYPE:id tokens, comma separated).
 */
package com.dravirel.repository.favorites

import com.dravirel.business.model.favorites.UserFavoriteModel
import com.dravirel.business.model.favorites.UserFavoriteType
import com.dravirel.business.repository.favorites.GetUserFavoritesRepository
import com.dravirel.datasources.database.favorites.UserFavoriteDao
import com.dravirel.datasources.database.favorites.models.UserFavoriteDataSourceModel
import com.dravirel.datasources.database.favorites.models.UserFavoriteTypeDataSourceModel
import com.dravirel.sonic.sdk.SonicSDK
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Keeps favourites in the DAO and, after each add or remove, re-reads the whole stored list and
 * sends it to the SDK as one attribute string. favorites maps each stored row to the business
 * model by enum constant name, so the business and data-source type enums must share their
 * constant names, or valueOf throws. The SDK is reached through a Provider, so it is obtained only
 * when an attribute is sent.
 */
class UserFavoritesRepositoryImpl @Inject constructor(
    private val dao: UserFavoriteDao,
    private val sonicSDK: Provider<SonicSDK>
) : GetUserFavoritesRepository {

    override fun favorites(): Flow<List<UserFavoriteModel>> =
        dao.favorites().map { list -> list.map { UserFavoriteModel(it.id, it.name, UserFavoriteType.valueOf(it.type.name)) } }

    override suspend fun add(favorite: UserFavoriteModel) {
        dao.insert(UserFavoriteDataSourceModel(favorite.id, favorite.type.toDataSource(), favorite.name))
        // The attribute is sent only after the insert returns, and it is rebuilt from the full
        // stored list rather than patched with the one new item.
        sendToUserAttributes()
    }

    override suspend fun remove(favorite: UserFavoriteModel) {
        dao.delete(favorite.id, favorite.type.toDataSource())
        sendToUserAttributes()
    }

    private suspend fun sendToUserAttributes() {
        // Each favourite becomes its type's enum name, a colon and its id, joined by commas; for
        // example, type X with id 12 and type Y with id 7 give "X:12,Y:7".
        val token = favorites().first().joinToString(",") { "${it.type.name}:${it.id}" }
        sonicSDK.get().setUserAttributesUseCase.setUserAttributes(NAMESPACE, token)
    }

    /**
     * Converts by constant name and throws IllegalArgumentException if the data-source enum has no
     * constant with that name.
     */
    private fun UserFavoriteType.toDataSource() = UserFavoriteTypeDataSourceModel.valueOf(name)

    companion object {
        const val NAMESPACE = "favorites"
    }
}
