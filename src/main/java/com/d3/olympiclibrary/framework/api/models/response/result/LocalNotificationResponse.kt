/*
 * Title and body text for a local notification. UnitInfo embeds it, and both parts default to
 * null.
 */
package com.d3.olympiclibrary.framework.api.models.response.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LocalNotificationResponse(
    @SerializedName("title") @Expose var title: String? = null,
    @SerializedName("body") @Expose var body: String? = null
)
