/*
 * Plain value holder for an environment key and the app and player identity.
 */
package com.veltavo.pluginconfig.models

data class MuxRemoteConfig(
    val environmentKey: String,
    val appName: String,
    val playerName: String,
    val playerVersion: String
)
