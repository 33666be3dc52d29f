/*
 * The favourites table: all of them in the order they were added, add (a favourite already kept
 * is replaced) and remove.
 */
package com.dravirel.datasources.database.favorites

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravirel.datasources.database.favorites.models.UserFavoriteDataSourceModel
import com.dravirel.datasources.database.favorites.models.UserFavoriteTypeDataSourceModel
import kotlinx.coroutines.flow.Flow

@Dao
interface UserFavoriteDao {

    @Query("SELECT * FROM user_favorites ORDER BY rowid")
    fun favorites(): Flow<List<UserFavoriteDataSourceModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favorite: UserFavoriteDataSourceModel)

    @Query("DELETE FROM user_favorites WHERE id = ? AND type = ?")
    suspend fun delete(id: String, type: UserFavoriteTypeDataSourceModel)
}
