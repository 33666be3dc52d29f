/*
 * Groups the Mux environment key with app and player identity values.
 */
package com.veltavo.mux.model

data class MuxRemoteConfig(
    val environmentKey: String,
    val appName: String,
    val playerName: String,
    val playerVersion: String,
)
