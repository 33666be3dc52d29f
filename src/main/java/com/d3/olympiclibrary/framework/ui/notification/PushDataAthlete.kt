/*
 * Athlete push payload; Gson fills seoName from the JSON key "seoname".
 */
package com.d3.olympiclibrary.framework.ui.notification

import com.google.gson.annotations.SerializedName

internal data class PushDataAthlete(@SerializedName("seoname") val seoName: String? = null) : PushData()
