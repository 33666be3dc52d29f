/*
 * A favourite kept on the device: its id and type (together the key) and the name shown.
 */
package com.dravirel.datasources.database.favorites.models

import androidx.room.Entity

@Entity(tableName = "user_favorites", primaryKeys = ["id", "type"])
data class UserFavoriteDataSourceModel(
    val id: String,
    val type: UserFavoriteTypeDataSourceModel,
    val name: String
)
