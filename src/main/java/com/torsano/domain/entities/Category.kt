package com.torsano.domain.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** A category of stories or clips (a collection's navigable category, a story's category). */
@Keep
@Serializable
data class Category(
    val id: String,
    val name: String,
    val externalId: String? = null,
    val type: String? = null,
    val displayTitle: String = name,
    val thumbnailUrl: String? = null,
) : java.io.Serializable
