/*
 * Reads the Olympics entry (a JSON object) of Firebase Remote Config; an empty entry reads as an
 * empty object, a malformed one throws.
 */
package com.dravirel.olympics.datasources.remoteconfig

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.olympics.repository.remoteconfig.OlympicsRemoteConfigDataSource
import com.dravirel.olympics.repository.remoteconfig.model.OlympicsRemoteConfigResponse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.withContext

class OlympicsFirebaseRemoteConfigDataSource @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : OlympicsRemoteConfigDataSource {

    override suspend fun getOlympicsConfiguration(): OlympicsRemoteConfigResponse =
        withContext(dispatcherHolder.io) {
            val json = remoteConfig.getString(OLYMPICS_CONFIG_KEY).ifBlank { "{}" }
            Gson().fromJson(json, OlympicsRemoteConfigResponse::class.java)
        }

    private companion object {
        const val OLYMPICS_CONFIG_KEY = "olympics_2024_config"
    }
}
