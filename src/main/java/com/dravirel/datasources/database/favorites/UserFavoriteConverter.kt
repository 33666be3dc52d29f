package com.dravirel.datasources.database.favorites

import androidx.room.TypeConverter
import com.dravirel.datasources.database.favorites.models.UserFavoriteTypeDataSourceModel

/**
 * Convert from Int to [UserFavoriteTypeDataSourceModel] and vice versa
 */
internal class UserFavoriteConverter {

    /**
     * Get [UserFavoriteTypeDataSourceModel] from Int
     */
    @TypeConverter
    fun toUserFavoriteType(value: Int): UserFavoriteTypeDataSourceModel? =
        UserFavoriteTypeDataSourceModel.values().firstOrNull { it.ordinal == value }

    /**
     * Get [Int] from [UserFavoriteTypeDataSourceModel]
     */
    @TypeConverter
    fun fromUserFavoriteType(value: UserFavoriteTypeDataSourceModel): Int = value.ordinal
}
