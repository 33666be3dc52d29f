/*
 * The signed-in (or anonymous) user of the Sonic back end, and each change of it.
 */
package com.dravirel.business.usecase.user

import com.dravirel.sonic.sdk.model.UserModel
import kotlinx.coroutines.flow.Flow

interface GetUserUseCase {
    fun execute(): Flow<UserModel>
}
