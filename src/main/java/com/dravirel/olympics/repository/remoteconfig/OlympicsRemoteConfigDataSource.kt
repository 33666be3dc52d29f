package com.dravirel.olympics.repository.remoteconfig

import com.dravirel.olympics.repository.remoteconfig.model.OlympicsRemoteConfigResponse

interface OlympicsRemoteConfigDataSource {
    suspend fun getOlympicsConfiguration(): OlympicsRemoteConfigResponse
}
