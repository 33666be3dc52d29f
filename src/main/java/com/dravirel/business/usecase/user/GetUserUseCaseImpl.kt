/*
 * The user as the Sonic SDK's auth manager holds it.
 */
package com.dravirel.business.usecase.user

import com.dravirel.sonic.sdk.SonicSDK
import com.dravirel.sonic.sdk.model.UserModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetUserUseCaseImpl @Inject constructor(private val sonicSDK: SonicSDK) : GetUserUseCase {
    override fun execute(): Flow<UserModel> = sonicSDK.authManager.user
}
