/*
 * Decodes one story page from server JSON with kotlinx.serialization and turns it into a domain
 * Page through toPage. Absent JSON keys take the defaults declared on the properties, so only id,
 * url, showSwipeUpUi and skippable must be present.
 */
package com.torsano.remote.dtos

import com.torsano.domain.entities.pages.EngagementData
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.domain.settings.entities.ShareMethod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if a key without a default is absent, and the JSON key swipeUpType fills
 * actionType.
 */
@Serializable
data class PageDto(

    val id: String,

    val type: PageType = PageType.EMPTY,

    val url: String,

    val title: String? = null,

    val shareMethod: ShareMethodDto? = null,

    val playcardUrl: String = "",

    val swipeUpUrl: String = "",

    val swipeUpText: String = "",

    val showSwipeUpUi: Boolean,

    val duration: Int = 0,

    val skippable: Boolean,

    val deepLink: String = "",

    val background: BackgroundDto = BackgroundDto.DEFAULT,

    @SerialName("swipeUpType")
    val actionType: ActionTypeDto = ActionTypeDto.NONE,

    val playStoreBundleId: String = "",

    val engagementUnit: EngagementUnit? = null,

    val questionId: String? = null,

    val timestamp: String? = ""
) {
    /**
     * Builds a Page whose readStatus is always UNREAD; the shareMethod argument is used only when
     * the DTO has no share method of its own.
     */
    fun toPage(
        storyId: String,
        shareMethod: ShareMethod,
        quiz: Quiz
    ): Page {
        // A share method is matched by enum name, and a null timestamp becomes an empty string.
        return Page(
            pageId = id,
            storyId = storyId,
            pageType = type,
            title = title,
            url = url,
            playCardUrl = playcardUrl,
            swipeUpUrl = swipeUpUrl,
            swipeUpText = swipeUpText,
            swipeUpType = actionType,
            psBundleId = playStoreBundleId,
            showSwipeUpUi = showSwipeUpUi,
            duration = duration,
            readStatus = ReadStatus.UNREAD,
            skippable = skippable,
            deepLink = deepLink,
            // An unknown share method from the server falls back to LINK
            shareMethod = this.shareMethod?.let { shareMethodDto ->
                ShareMethod.entries.firstOrNull { it.name == shareMethodDto.name } ?: ShareMethod.LINK
            } ?: shareMethod,
            engagementData = EngagementData(
                quizData = quiz
            ),
            timestamp = timestamp ?: "",
        )
    }
}
