/*
 * Gson maps the config JSON's endpoints, vocabulary, countries, settings and
 * localNotificationEnabled keys into one response, with VocabularyWrapper and SettingResponse
 * holding the nested objects.
 */
package com.d3.olympiclibrary.framework.api.models.response.config

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The countries object fills baseHostForCountryResponse as a String-to-String map; only
 * localNotificationEnabled is nullable.
 */
data class ConfigResponse(
    @Expose
    @SerializedName("endpoints")
    val endpoints: Endpoints,
    @Expose
    @SerializedName("vocabulary")
    val vocabulary: VocabularyWrapper,
    @Expose
    @SerializedName("countries")
    val baseHostForCountryResponse: HashMap<String, String>,
    @Expose
    @SerializedName("settings")
    val settings: SettingResponse,
    @Expose
    @SerializedName("localNotificationEnabled")
    val localNotificationEnabled: Boolean?
) : BaseResponse()
