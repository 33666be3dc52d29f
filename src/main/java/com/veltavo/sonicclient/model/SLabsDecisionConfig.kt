/*
 * Holds a flag's optional app version bounds and a raw Gson JSON payload.
 */
package com.veltavo.sonicclient.model

import com.google.gson.JsonObject

data class SLabsDecisionConfig(
    val minAppVersion: String?,
    val maxAppVersion: String?,
    val payload: JsonObject?
)
