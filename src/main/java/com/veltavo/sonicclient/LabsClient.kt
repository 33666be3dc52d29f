/*
 * Fetches feature-flag decisions: getFlagsDecisions sends an SLabsDecisionsRequest through a
 * Retrofit LabsAPI built by BaseClient, then splits the returned JSON object into one
 * SLabsDecisionFlag per top-level key using Gson. Every request passes through a
 * SonicRequestInterceptor that shares the client's params, token handler and its own
 * SonicFeatureConfig.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.apis.LabsAPI
import com.veltavo.sonicclient.handlers.ISonicTokenHandler
import com.veltavo.sonicclient.headers.SonicFeatureConfig
import com.veltavo.sonicclient.interceptors.SonicRequestInterceptor
import com.veltavo.sonicclient.model.SLabsDecisionFlag
import com.veltavo.sonicclient.model.SLabsDecisionsRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Interceptor

internal class LabsClient private constructor(
    isDebug: Boolean,
    baseUrl: String,
    val tokenHandler: ISonicTokenHandler,
    val params: SonicClient.Params
) : BaseClient(DefaultSonicLogger, baseUrl, cacheDir = null, isDebug = isDebug) {

    override val serializableClasses: Array<Class<*>> = arrayOf()

    val featureConfig: SonicFeatureConfig = SonicFeatureConfig()

    /**
     * Declared after featureConfig so that value already exists when this list is built, because
     * property initializers run in order.
     */
    override val okHttpClientInterceptors: List<Interceptor> =
        listOf(SonicRequestInterceptor(params, featureConfig, tokenHandler))

    /**
     * Created on first use, after construction has finished.
     */
    private val api: LabsAPI by lazy {
        retrofit.create(LabsAPI::class.java)
    }

    private val gson = Gson()

    suspend fun getFlagsDecisions(body: SLabsDecisionsRequest): Map<String, SLabsDecisionFlag> {

        val result = api.getFlagsDecisions(body)

        return toDecisionFlags(result)
    }

    /**
     *  This method does the necessary parsing of the json response
     */

    private fun toDecisionFlags(jsonObject: JsonObject): Map<String, SLabsDecisionFlag> {
        // Each key becomes one map entry. For example, {"a":{...},"b":{...}} yields a two-entry
        // map keyed "a" and "b", and an empty object yields an empty map.
        return jsonObject.keySet()
            .associateWith {
                gson.fromJson(jsonObject[it], SLabsDecisionFlag::class.java)
            }
    }

    companion object {

        fun getInstance(
            isDebug: Boolean,
            baseUrl: String,
            tokenHandler: ISonicTokenHandler,
            params: SonicClient.Params
        ): LabsClient = LabsClient(
            isDebug,
            baseUrl,
            tokenHandler,
            params
        )
    }
}
