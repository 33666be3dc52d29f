/*
 * The user as the Sonic SDK holds it: signed in when the SDK's user is not the anonymous one.
 */
package com.dravirel.repository.user

import com.dravirel.business.AppConfig
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.repository.InAppPurchaseRepository
import com.dravirel.business.repository.UserRepository
import com.dravirel.business.repository.user.TierRepository
import com.dravirel.repository.StorageDataSource
import com.dravirel.repository.remoteconfig.RemoteConfigDataSource
import com.dravirel.sonic.sdk.SonicSDK
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Of the injected dependencies, only sonicSdk and coroutineDispatcherHolder are read by the code
 * in this class.
 */
class UserRepositoryImpl @Inject constructor(
    private val appConfig: AppConfig,
    private val sonicSdk: SonicSDK,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val storageDataSource: StorageDataSource,
    private val userMapper: UserMapper,
    private val inAppPurchaseRepository: InAppPurchaseRepository,
    private val tierRepository: TierRepository,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) : UserRepository {

    /**
     * Answers from the SDK's current user, with no network call of its own; it runs on the IO
     * dispatcher.
     */
    override suspend fun isUserLoggedIn(): Boolean = withContext(coroutineDispatcherHolder.io) {
        // first() takes the first user the flow emits and suspends until there is one; any user
        // not flagged anonymous counts as logged in.
        !sonicSdk.authManager.user.first().isAnonymous
    }
}
