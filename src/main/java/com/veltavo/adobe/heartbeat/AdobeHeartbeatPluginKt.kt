/*
 * Timing and ad-break constants for the heartbeat plugin's position polling and ad tracking.
 */
@file:JvmName("AdobeHeartbeatPluginKt")

package com.veltavo.adobe.heartbeat

const val PLAYER_POSITION_INITIAL_DELAY_INTERVAL_MS: Long = 0
const val PLAYER_POSITION_UPDATE_INTERVAL_MS: Long = 1000
const val ADS_NAME_TYPE = "pre-roll"
