/*
 * Groups both plugin configurations into one value; neither may be null.
 */
package com.veltavo.pluginconfig.models

data class RemoteConfig(
    val mux: MuxRemoteConfig,
    val freewheel: FreeWheelRemoteConfig
)
