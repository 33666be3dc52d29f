/*
 * The small value types of the page and clip DTOs: the page type, share method, background,
 * action type, engagement unit (poll / trivia quiz), read status, thumbnails, clip links,
 * actions, followable categories and subtitles, as the back end's JSON names them.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PageType {
    @SerialName("") EMPTY,
    @SerialName("image") IMAGE,
    @SerialName("video") VIDEO,
    @SerialName("poll") POLL,
    @SerialName("triviaQuiz") QUIZ,
    @SerialName("ad") AD,
}

@Serializable
enum class ShareMethodDto { LINK, MEDIA, DISABLED }

@Serializable
data class BackgroundDto(val url: String = "", val color: String = "") {
    companion object {
        val DEFAULT = BackgroundDto()
    }
}

@Serializable
enum class ActionTypeDto {
    @SerialName("none") NONE,
    @SerialName("web") WEB,
    @SerialName("inApp") IN_APP,
    @SerialName("store") STORE,
}

/** A poll or trivia-quiz question shown on a page. */
@Serializable
data class EngagementUnit(
    val type: String = "",
    val question: String = "",
    val answers: List<Answer> = emptyList(),
    val background: String = "",
) {
    @Serializable
    data class Answer(val id: String, val text: String, val isCorrect: Boolean = false)
}

enum class ReadStatus { READ, UNREAD }

@Serializable
internal data class ThumbnailsDto(
    val small: String = "",
    val medium: String = "",
    val large: String = "",
)

@Serializable
internal data class ClipLinksDto(val web: String = "", val share: String = "")

@Serializable
internal data class ClipActionDto(val type: String = "", val url: String = "", val text: String = "")

@Serializable
internal data class FollowableCategoryDto(val id: String, val name: String, val externalId: String? = null)

@Serializable
internal data class Subtitle(val url: String = "", val language: String = "")
