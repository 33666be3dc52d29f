/*
 * The app's Room database of the user's favourites.
 */
package com.dravirel.datasources.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dravirel.datasources.database.favorites.UserFavoriteConverter
import com.dravirel.datasources.database.favorites.UserFavoriteDao
import com.dravirel.datasources.database.favorites.models.UserFavoriteDataSourceModel

/**
 * Schema version 1, not exported. Room checks the on-disk schema against this entity on open, so
 * changing the entity needs a new version and a migration.
 */
@Database(entities = [UserFavoriteDataSourceModel::class], version = 1, exportSchema = false)
@TypeConverters(UserFavoriteConverter::class)
abstract class FavoritesDatabase : RoomDatabase() {

    /**
     * FavoritesDatabase_Impl builds this DAO once and hands the same instance back on each call.
     */
    abstract fun userFavoriteDao(): UserFavoriteDao

    companion object {
        const val NAME = "favorites.db"
    }
}
