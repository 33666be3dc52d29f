/*
 * One of the user's favourites (a sport, competition or team), or a candidate found by the search.
 */
package com.dravirel.business.model.favorites

data class UserFavoriteModel(
    val id: String,
    val name: String,
    val type: UserFavoriteType
)

enum class UserFavoriteType {
    SPORT, COMPETITION, TEAM
}
