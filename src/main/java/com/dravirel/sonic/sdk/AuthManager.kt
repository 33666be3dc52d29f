/*
 * The Sonic user of this device: anonymous (a device token) until a sign-in, the account's user
 * after it, anonymous again after a sign-out. The user flow reads the user from the back end on
 * first collection (asking a device token first when none is kept) and then emits each change.
 */
package com.dravirel.sonic.sdk

import com.dravirel.sonic.sdk.mappers.UserMapper
import com.dravirel.sonic.sdk.model.UserModel
import com.dravirel.sonic.sdk.usecase.GetUserUseCase
import com.dravirel.sonic.sdk.usecase.LogoutUseCase
import com.veltavo.sonicclient.SonicClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await

class AuthManager internal constructor(
    private val sonicClient: SonicClient,
    private val userMapper: UserMapper,
    private val apiCallTransformerFactory: SonicApiCallTransformer.Factory,
    private val getUserUseCase: GetUserUseCase,
    private val logoutUseCase: LogoutUseCase
) {
    private val currentUser = MutableStateFlow<UserModel?>(null)

    val user: Flow<UserModel> = currentUser
        .onStart { if (currentUser.value == null) refreshUser() }
        .filterNotNull()

    /** Signs in with the account's credentials; the back end's refusal is thrown. */
    suspend fun login(username: String, password: String): UserModel {
        ensureToken()
        val response = sonicClient.getLoginAndUserFlowable(username, password)
            .compose(apiCallTransformerFactory.newInstance())
            .awaitFirst()
        return userMapper.map(response.user).also { currentUser.value = it }
    }

    /** Ends the session: the device is anonymous again. */
    suspend fun logout(): UserModel {
        logoutUseCase.execute()
        return refreshUser()
    }

    suspend fun refreshUser(): UserModel {
        ensureToken()
        return getUserUseCase.execute().awaitFirst().also { currentUser.value = it }
    }

    private suspend fun ensureToken() {
        if (sonicClient.sonicToken == null) {
            sonicClient.getTokenSingle().compose(apiCallTransformerFactory.newInstance()).await()
        }
    }
}
