/*
 * A Sonic user as the app reads it: anonymous (a device) or an account, the packages it holds and
 * where the back end locates it.
 */
package com.dravirel.sonic.sdk.model

data class UserModel(
    val id: String,
    val username: String?,
    val firstName: String?,
    val lastName: String?,
    val isAnonymous: Boolean,
    val packages: List<String>,
    val territoryInfo: TerritoryInfoModel
)

data class TerritoryInfoModel(
    val currentLocationTerritory: String?,
    val verifiedHomeTerritory: String?
)
