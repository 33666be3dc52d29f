/*
 * Reads the app's remote config values from Firebase Remote Config: the defaults file until a
 * fetch has activated the values of the service.
 */
package com.dravirel.repository.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class RemoteConfigDataSource @Inject constructor(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) {
    suspend fun fetchAndActivate(): Boolean = firebaseRemoteConfig.fetchAndActivate().await()

    fun getBoolean(key: String): Boolean = firebaseRemoteConfig.getBoolean(key)

    fun getString(key: String): String = firebaseRemoteConfig.getString(key)

    fun getLong(key: String): Long = firebaseRemoteConfig.getLong(key)
}
