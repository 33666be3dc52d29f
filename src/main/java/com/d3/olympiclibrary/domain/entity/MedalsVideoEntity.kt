/*
 * Describes a medal-related video. It extends RelatedContentEntity, so it can sit in
 * related-content lists next to other content types, keyed by its video id.
 */
package com.d3.olympiclibrary.domain.entity

import org.threeten.bp.Duration

/**
 * The constructor passes idVideo up as the base id, so id and idVideo always hold the same value.
 */
data class MedalsVideoEntity(
    val duration: Duration,
    val durationLabel: String,
    val medal_type: EventEntity.MedalType,
    val image_url: String,
    val type: String,
    val idVideo: String,
    val title: String,
    val subtitle: String?,
    val status: EventEntity.Status,
    val params: HashMap<String, String>
) : RelatedContentEntity(idVideo) {
    companion object {
        const val EXTRA_VIDEO_ID: String = "EXTRA_VIDEO_ID"
    }
}
