/*
 * Describes a medal-related article as related content keyed by idArticle, carrying its medal
 * type, status, duration with label and free-form string params.
 */
package com.d3.olympiclibrary.domain.entity

import org.threeten.bp.Duration

data class MedalsArticleEntity(
    val duration: Duration,
    val durationLabel: String,
    val medal_type: EventEntity.MedalType,
    val image_url: String,
    val type: String,
    val idArticle: String,
    val title: String,
    val subtitle: String?,
    val status: EventEntity.Status,
    val params: HashMap<String, String>
): RelatedContentEntity(idArticle) {
    companion object {
        const val EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID"
    }
}
