package com.dravirel.olympics.repository.remoteconfig.model

import com.google.gson.annotations.SerializedName

/**
 * The Olympics entry of remote config as the service stores it (a JSON object).
 */
data class OlympicsRemoteConfigResponse(
    @SerializedName("activated") val activated: Boolean? = null,
    @SerializedName("tnt_activated") val tntActivated: Boolean? = null,
    @SerializedName("default_landing") val defaultLanding: Boolean? = null,
    @SerializedName("tnt_default_landing") val tntDefaultLanding: Boolean? = null
)
