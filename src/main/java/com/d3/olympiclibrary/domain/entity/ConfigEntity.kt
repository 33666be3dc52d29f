/*
 * Immutable serializable value holding configuration: base URL, endpoints, vocabulary and flag
 * strings, polling and notification timing.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class ConfigEntity(
    val valid: Boolean,
    val baseurl: String,
    val endpoints: EndpointsEntity,
    val vocabulary: String,
    val flags: String,
    val pollingTime: Long,
    val localNotificationsTriggerMinutes: Long,
    val localNotificationEnabled: Boolean
) : Serializable
