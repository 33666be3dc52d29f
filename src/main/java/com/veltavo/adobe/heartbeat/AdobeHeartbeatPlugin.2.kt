/*
 * Default timing intervals and ad name type used by the plugin's config.
 */
package com.veltavo.adobe.heartbeat

// region: config default values
const val PLAYER_POSITION_INITIAL_DELAY_INTERVAL_MS = 0L
const val PLAYER_POSITION_UPDATE_INTERVAL_MS = 1000L
const val ADS_NAME_TYPE = "pre-roll"
//endregion
