package com.torsano.domain.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** The app's user: the external id that the SDK's read statuses and activity are kept under. */
@Keep
@Serializable
data class UserInput(val externalId: String? = null)
