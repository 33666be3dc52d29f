/*
 * Maps the Olympics entry of remote config to the business model; a switch that the entry leaves
 * out is off.
 */
package com.dravirel.olympics.repository.remoteconfig.mapper

import com.dravirel.olympics.business.model.remoteconfig.Olympics2024ConfigModel
import com.dravirel.olympics.repository.remoteconfig.model.OlympicsRemoteConfigResponse
import javax.inject.Inject

class OlympicsRemoteConfigMapper @Inject constructor() {
    fun mapOlympicsConfiguration(response: OlympicsRemoteConfigResponse): Olympics2024ConfigModel =
        Olympics2024ConfigModel(
            isActivated = response.activated ?: false,
            isTntActivated = response.tntActivated ?: false,
            isDefaultLanding = response.defaultLanding ?: false,
            isTntDefaultLanding = response.tntDefaultLanding ?: false
        )
}
