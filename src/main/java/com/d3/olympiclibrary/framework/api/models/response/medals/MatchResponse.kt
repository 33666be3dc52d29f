/*
 * Models one match parsed from JSON. The event id and start time are plain strings, while the
 * teams, video and status may be null.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization needs the non-null team and video objects to be serializable too, or it
 * throws NotSerializableException.
 */
data class MatchResponse(
        @Expose @SerializedName("event_id") val event_id: String,
        @Expose @SerializedName("start_time") val start_time: String,
        @Expose @SerializedName("teamA") val teamA: TeamResponse? = null,
        @Expose @SerializedName("teamB") val teamB: TeamResponse? = null,
        @Expose @SerializedName("video") val videoEntity: VideoResponse? = null,
        @Expose @SerializedName("status") val status: String?
) : Serializable
