/*
 * Holds nested, all-optional emotion scores under document.emotion; each class is annotated so
 * that Moshi resolves its adapter by name, for example WatsonEmotion_EmotionJsonAdapter.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatsonEmotion(
        val document: Document?
) {

    @JsonClass(generateAdapter = true)
    data class Document(
            val emotion: Emotion?
    )

    @JsonClass(generateAdapter = true)
    data class Emotion(
            val anger: Double?,
            val disgust: Double?,
            val fear: Double?,
            val joy: Double?,
            val sadness: Double?
    )
}
