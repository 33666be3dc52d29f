/*
 * Maps the back end's user resource to the app's user model.
 */
package com.dravirel.sonic.sdk.mappers

import com.dravirel.sonic.sdk.model.TerritoryInfoModel
import com.dravirel.sonic.sdk.model.UserModel
import com.veltavo.sonicclient.model.SUser
import javax.inject.Inject

/**
 * Fields the back end leaves null stay null, except the id and packages.
 */
class UserMapper @Inject constructor() {
    /**
     * A null id becomes an empty string and null packages an empty list; TerritoryInfoModel is
     * always built, even when both territories are null.
     */
    fun map(user: SUser): UserModel = UserModel(
        id = user.id.orEmpty(),
        username = user.username,
        firstName = user.firstName,
        lastName = user.lastName,
        isAnonymous = user.anonymous,
        packages = user.packages.orEmpty(),
        territoryInfo = TerritoryInfoModel(user.currentLocationTerritory, user.verifiedHomeTerritory)
    )
}
