/*
 * Wraps one JSON message payload with its channel, timestamp and a 4000 ms default timeout.
 */
package com.melmetix.engagementsdk.services.messaging

import com.google.gson.JsonObject
import com.melmetix.engagementsdk.EpochTime

data class ClientMessage(
    val message: JsonObject,
    val channel: String = "",
    val timeStamp: EpochTime = EpochTime(0),
    val timeoutMs: Long = 4000
)
