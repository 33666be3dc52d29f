/*
 * Carries the settings block: a flags string and an optional trigger time in minutes, null when
 * absent.
 */
package com.d3.olympiclibrary.framework.api.models.response.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingResponse(
        @Expose @SerializedName("flags") val flags: String,
        @Expose @SerializedName("localNotificationsTriggerMinutes") val localNotificationsTriggerMinutes: Long?
)
