/*
 * The user's variables for a web page the app embeds: the account's id for a signed-in user,
 * none for an anonymous one.
 */
package com.dravirel.presentation.hubpage.competition.bracket

import com.dravirel.sonic.sdk.model.UserModel
import javax.inject.Inject

class UserStringMapper @Inject constructor() {
    fun map(user: UserModel?): Map<String, String> =
        if (user == null || user.isAnonymous) emptyMap() else mapOf(USER_ID to user.id)

    companion object {
        const val USER_ID = "userId"
    }
}
