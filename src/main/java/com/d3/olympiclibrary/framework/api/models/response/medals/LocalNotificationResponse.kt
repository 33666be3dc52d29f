package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Carries a notification title and body parsed from JSON. Both fields may be null, and
 * Serializable lets Java serialization pass the object along.
 */
class LocalNotificationResponse(
        @SerializedName("title") val title: String?,
        @SerializedName("body") val body: String?
) : Serializable
