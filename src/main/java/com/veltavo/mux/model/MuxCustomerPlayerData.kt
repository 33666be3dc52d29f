/*
 * Holds the player-level settings reported to the Mux analytics SDK and copies them, field by
 * field, into the SDK's mutable CustomerPlayerData object.
 */
package com.veltavo.mux.model

import com.mux.stats.sdk.core.model.CustomerPlayerData

data class MuxCustomerPlayerData(
    val muxEnvironmentKey: String,
    val muxPropertyKey: String,
    var muxViewerUserId: String = "",
    val muxPageType: String,
    val muxExperimentName: String,
    val muxSubPropertyId: String,
    val muxPlayerName: String,
    val muxPlayerVersion: String,
    val muxPlayerInitTime: Long,
    val muxAdConfigVariant: String,
) {
    /**
     * Builds a new CustomerPlayerData on every call, so a later change to muxViewerUserId, the
     * only var here, reaches the SDK only through another toMux call.
     */
    fun toMux(): CustomerPlayerData {
        val playerData = CustomerPlayerData()
        playerData.environmentKey = muxEnvironmentKey
        playerData.propertyKey = muxPropertyKey
        playerData.viewerUserId = muxViewerUserId
        playerData.pageType = muxPageType
        playerData.experimentName = muxExperimentName
        playerData.subPropertyId = muxSubPropertyId
        playerData.playerName = muxPlayerName
        playerData.playerVersion = muxPlayerVersion
        playerData.playerInitTime = muxPlayerInitTime
        playerData.adConfigVariant = muxAdConfigVariant

        return playerData
    }
}
