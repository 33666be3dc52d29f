/*
 * Suspending source of the Olympics configuration, whose activation flags switch the Olympics on.
 */
package com.dravirel.olympics.business.repository.remoteconfig

import com.dravirel.olympics.business.model.remoteconfig.Olympics2024ConfigModel

interface OlympicsRemoteConfigRepository {
    suspend fun getOlympicsConfiguration(): Olympics2024ConfigModel
}
