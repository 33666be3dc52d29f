/*
 * Holds one clip as received from the remote API, decoded from JSON by kotlinx.serialization into
 * an immutable data class.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from the input; for example, a missing sortOrder becomes
 * Int.MAX_VALUE and a missing likeCount becomes -1. The JSON keys "categories" and
 * "clipCategories" are mapped onto navigableCategories and followableCategories.
 */
@Serializable
internal data class ClipDto(
    @SerialName("id")
    val id: String,
    val externalId: String? = null,
    val playcardUrl: String,
    val url: String,
    val thumbnails: ThumbnailsDto,
    val description: String?,
    val shareCountDisplay: String,
    val shareCount: Int,
    val likeCountDisplay: String = "",
    val sortOrder: Int = Int.MAX_VALUE,
    val likeCount: Int = -1,
    val links: ClipLinksDto,
    @SerialName("categories")
    val navigableCategories: List<String>,
    val action: ClipActionDto? = null,
    val primaryAction: ClipActionDto? = null,
    val secondaryAction: ClipActionDto? = null,
    val duration: Int,
    @SerialName("clipCategories")
    val followableCategories: List<FollowableCategoryDto>,
    val isLive: Boolean = false,
    val subtitle: Subtitle? = null
)
