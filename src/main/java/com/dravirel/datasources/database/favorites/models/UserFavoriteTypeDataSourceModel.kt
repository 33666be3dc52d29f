/*
 * What a kept favourite is (stored as its ordinal by UserFavoriteConverter).
 */
package com.dravirel.datasources.database.favorites.models

enum class UserFavoriteTypeDataSourceModel {
    SPORT, COMPETITION, TEAM
}
