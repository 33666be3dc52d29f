/*
 * Holds one page of a story as plain data: its media url, swipe-up action, display time and read
 * status, plus its engagement parts. When no value is given, the deep link and timestamp are empty
 * and pages are shared by link. The companion's checks compare pageType and nothing else.
 */
package com.torsano.domain.entities.pages

import com.torsano.domain.settings.entities.ShareMethod
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.ReadStatus

/** One page of a story: an image, a video, a poll or a trivia quiz, shown for `duration` seconds. */
data class Page(
    val pageId: String,
    val storyId: String,
    val pageType: PageType,
    val title: String?,
    val url: String,
    val playCardUrl: String,
    val swipeUpUrl: String,
    val swipeUpText: String,
    val swipeUpType: ActionTypeDto,
    val psBundleId: String,
    val showSwipeUpUi: Boolean,
    val duration: Int,
    val readStatus: ReadStatus,
    val skippable: Boolean,
    val deepLink: String = "",
    val shareMethod: ShareMethod = ShareMethod.LINK,
    val engagementData: EngagementData = EngagementData(),
    val timestamp: String = "",
) {
    /**
     * True only for ReadStatus.READ; every other ReadStatus value counts as unread.
     */
    val isRead: Boolean get() = readStatus == ReadStatus.READ

    companion object {
        fun isImage(page: Page): Boolean = page.pageType == PageType.IMAGE
        fun isQuiz(page: Page): Boolean = page.pageType == PageType.QUIZ
        fun isPoll(page: Page): Boolean = page.pageType == PageType.POLL
    }
}
