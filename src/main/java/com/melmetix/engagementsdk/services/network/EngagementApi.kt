/*
 * Sends a JSON request over HttpURLConnection, with an optional bearer token, and parses the JSON
 * object it gets back. get, post and put all go through call. Only a body that is present is
 * written. A status outside 2xx becomes an IOException, and the connection is disconnected
 * whatever the outcome.
 */
package com.melmetix.engagementsdk.services.network

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * JSON over HTTP to the engagement server. A non-2xx answer is an [IOException] carrying the
 * status.
 */
internal class EngagementApi {

    fun get(url: String, accessToken: String? = null): JsonObject = call("GET", url, null, accessToken)

    fun post(url: String, body: JsonObject, accessToken: String? = null): JsonObject = call("POST", url, body, accessToken)

    fun put(url: String, body: JsonObject, accessToken: String? = null): JsonObject = call("PUT", url, body, accessToken)

    private fun call(method: String, url: String, body: JsonObject?, accessToken: String?): JsonObject {
        // Opening does not connect; the request goes out when the body is written or when
        // responseCode is read.
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.setRequestProperty("Accept", "application/json")
            // A null or empty token sends no Authorization header.
            if (!accessToken.isNullOrEmpty()) {
                connection.setRequestProperty("Authorization", "Bearer $accessToken")
            }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            }
            val status = connection.responseCode
            if (status !in 200..299) {
                throw IOException("$method $url: HTTP $status")
            }
            val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            // A blank body, such as a 204 answer, gives an empty object. A JSON body that is not
            // an object makes asJsonObject throw.
            return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        } finally {
            // Runs on success and on every throw.
            connection.disconnect()
        }
    }

    private companion object {
        /**
         * Applied separately to connecting and to reading, so one call can take up to about 20 s.
         */
        const val TIMEOUT_MS = 10000
    }
}
