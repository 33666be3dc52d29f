/*
 * Carries event completion counts and a last-update value read from JSON, all nullable so any key
 * may be absent.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * lastUpdated stays a raw String and is not parsed into a date here; totalEvents may be null even
 * when completedEvents is set.
 */
data class CompletedEventsInfo(@SerializedName("completedEvents")
                               @Expose
                               val completedEvents: Int?,
                               @SerializedName("totalEvents")
                               @Expose
                               val totalEvents: Int?,
                               @SerializedName("lastUpdated")
                               @Expose
                               val lastUpdated: String?)
