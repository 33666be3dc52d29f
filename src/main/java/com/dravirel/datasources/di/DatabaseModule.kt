/*
 * The app's Room database of favourites (one per process) and its DAO.
 */
package com.dravirel.datasources.di

import android.content.Context
import androidx.room.Room
import com.dravirel.datasources.database.FavoritesDatabase
import com.dravirel.datasources.database.favorites.UserFavoriteDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt installs these bindings in the singleton component, so they are created at most once for
 * the whole application and shared by every injection site.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * Uses the application context, so the single long-lived database holds no shorter-lived
     * context; the file name comes from FavoritesDatabase.NAME.
     */
    @Provides
    @Singleton
    fun provideFavoritesDatabase(@ApplicationContext context: Context): FavoritesDatabase =
        Room.databaseBuilder(context, FavoritesDatabase::class.java, FavoritesDatabase.NAME).build()

    /**
     * Not scoped, so Hilt calls this on each injection, always passing the one database built
     * above.
     */
    @Provides
    fun provideUserFavoriteDao(database: FavoritesDatabase): UserFavoriteDao = database.userFavoriteDao()
}
