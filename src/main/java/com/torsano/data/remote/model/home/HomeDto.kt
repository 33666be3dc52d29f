/*
 * Models the home feed response, reading its item list from the JSON "data" key.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeDto(
    @SerialName("data") val list: List<HomeItemDto>,
)
