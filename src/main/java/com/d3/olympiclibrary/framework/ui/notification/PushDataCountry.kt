/*
 * Carries a push payload's country and sport codes, mapped by Gson from snake_case JSON keys.
 */
package com.d3.olympiclibrary.framework.ui.notification

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so a payload missing either key still parses.
 */
internal data class PushDataCountry(
        @SerializedName("country_code")
        val countryCode: String? = null,
        @SerializedName("sport_code")
        val sportCode: String? = null
) : PushData()
