/*
 * Describes one user-activity event (story, page, clip, ad, poll, quiz, search or category) as a
 * flat record where only the fields that matter for its type are set and the rest stay null. The
 * record is encoded with kotlinx.serialization, with the event type written under the key
 * activityItemType using each EventType entry's serial name. The random id, the ad view and the
 * player are transient, so they stay in memory only. EventType also carries a plain
 * serializedValue string, and its companion invoke turns such a string back into an entry.
 */
package com.torsano.domain.entities

import android.view.View
import androidx.annotation.Keep
import com.torsano.activity.ActivityItem
import kotlin.random.Random
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
data class UserActivity(
    @Transient internal val id: Long = Random.nextLong(),
    @SerialName("activityItemType")
    internal val type: EventType,
    internal val externalId: String? = null,

    @Transient
    val adView: View? = null,

    val storyId: String? = null,
    val storyIndex: Int? = null,
    val storyTitle: String? = null,

    val storyDisplayTitle: String? = null,

    val storyReadStatus: String? = null,
    val storyPageCount: Int? = null,

    val clipId: String? = null,
    val clipTitle: String? = null,
    val clipIndex: Int? = null,
    val clipActionType: String? = null,
    val clipHasAction: Boolean? = null,
    val clipActionUrl: String? = null,

    val clipActionText: String? = null,
    val clipsViewed: Int? = null,
    val loopsViewed: Int? = null,

    val pageId: String? = null,
    val pageType: String? = null,
    val pageIndex: Int? = null,
    val pageTitle: String? = null,
    val pageActionType: String? = null,
    val pageHasAction: Boolean? = null,
    val pageActionText: String? = null,
    val pageActionUrl: String? = null,
    val pagesViewedCount: Int? = null,

    val contentLength: Long? = null,

    val itemTitle: String? = null,
    val actionText: String? = null,

    val searchFrom: String? = null,
    val searchTerm: String? = null,
    val searchSort: String? = null,
    val searchFilter: String? = null,
    val initialInput: String? = null,
    val isSuggestion: Boolean? = null,

    val storyPlaybackMode: String? = null,
    val openedReason: String? = null,
    val dismissedReason: String? = null,
    val isInitialBuffering: Boolean? = null,
    val timeSinceBufferingBegan: Long? = null,
    val durationViewed: Float? = null,
    val adId: String? = null,
    val advertiserName: String? = null,
    val adType: String? = null,
    val adPlacement: String? = null,
    val pollAnswerId: String? = null,
    val triviaQuizAnswerId: String? = null,
    val triviaQuizId: String? = null,
    val triviaQuizQuestionId: String? = null,
    val triviaQuizTitle: String? = null,
    val triviaQuizScore: Int? = null,
    val shareMethod: String? = null,

    val categories: List<String>? = null,
    val collection: String? = null,

    val currentCategory: Category? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val categoryType: String? = null,
    val location: String? = null,
    val categoryDetails: List<Category>? = null,

    internal val excludeFromAnalytics: Boolean = false,

    @Transient
    val player: Any? = null,
) : ActivityItem {
    // Each entry holds its wire string twice: in @SerialName, which kotlinx.serialization uses for
    // encoding and decoding, and in serializedValue, which only the companion lookup reads. The
    // two strings are equal for every entry except OPENED_CATEGORY and DISMISSED_CATEGORY.
    @Serializable
    @Keep
    enum class EventType(val serializedValue: String) {
        /**
         * UNKNOWN is also what the companion lookup returns for any string that matches no entry,
         * so it doubles as the fallback.
         */
        @SerialName("")
        UNKNOWN(""),

        @SerialName("unsupported")
        UNSUPPORTED("unsupported"),

        @SerialName("openedStory")
        OPENED_STORY("openedStory"),

        @SerialName("dismissedStory")
        DISMISSED_STORY("dismissedStory"),

        @SerialName("skippedStory")
        SKIPPED_STORY("skippedStory"),

        @SerialName("skippedPage")
        SKIPPED_PAGE("skippedPage"),

        @SerialName("completedPage")
        COMPLETED_PAGE("completedPage"),

        @SerialName("completedStory")
        COMPLETED_STORY("completedStory"),

        @SerialName("openedPage")
        OPENED_PAGE("openedPage"),

        @SerialName("shareSuccess")
        SHARE_SUCCESS("shareSuccess"),

        @SerialName("previousPage")
        PREVIOUS_PAGE("previousPage"),

        @SerialName("previousStory")
        PREVIOUS_STORY("previousStory"),

        /**
         * From here through VIDEO_CURRENT_PLAYER_CHANGED the constant names differ from the wire
         * strings. Decoding and lookup go by the string, so readyToPlay maps to VIDEO_READY.
         */
        @SerialName("readyToPlay")
        VIDEO_READY("readyToPlay"),

        @SerialName("mediaStarted")
        VIDEO_STARTED("mediaStarted"),

        @SerialName("bufferingStarted")
        VIDEO_BUFFERING("bufferingStarted"),

        @SerialName("bufferingEnded")
        VIDEO_BUFFERING_END("bufferingEnded"),

        @SerialName("onCurrentVideoPlayerChanged")
        VIDEO_CURRENT_PLAYER_CHANGED("onCurrentVideoPlayerChanged"),

        @SerialName("openedAd")
        OPENED_AD("openedAd"),

        @SerialName("dismissedAd")
        DISMISSED_AD("dismissedAd"),

        @SerialName("skippedAd")
        SKIPPED_AD("skippedAd"),

        @SerialName("adActionButtonTapped")
        AD_ACTION_BUTTON_TAPPED("adActionButtonTapped"),

        @SerialName("pausedAdPage")
        PAUSED_AD_PAGE("pausedAdPage"),

        @SerialName("resumedAdPage")
        RESUMED_AD_PAGE("resumedAdPage"),

        /**
         * The four ad-page progress entries use shortened constant names, but their wire strings
         * spell out FirstQuartile, Midpoint, ThirdQuartile and Complete.
         */
        @SerialName("viewedAdPageFirstQuartile")
        AD_PAGE_FIRST_QUARTER("viewedAdPageFirstQuartile"),

        @SerialName("viewedAdPageMidpoint")
        AD_PAGE_MID("viewedAdPageMidpoint"),

        @SerialName("viewedAdPageThirdQuartile")
        AD_PAGE_THIRD("viewedAdPageThirdQuartile"),

        @SerialName("viewedAdPageComplete")
        AD_PAGE_COMPLETE("viewedAdPageComplete"),

        @SerialName("finishedAd")
        FINISHED_AD("finishedAd"),

        @SerialName("votedPoll")
        VOTED_POLL("votedPoll"),

        @SerialName("triviaQuizQuestionAnswered")
        QUIZ_QUESTION_ANSWER("triviaQuizQuestionAnswered"),

        @SerialName("triviaQuizCompleted")
        QUIZ_COMPLETED("triviaQuizCompleted"),

        @SerialName("openedClip")
        OPENED_CLIP("openedClip"),

        @SerialName("pausedClip")
        PAUSED_CLIP("pausedClip"),

        @SerialName("resumedClip")
        RESUMED_CLIP("resumedClip"),

        @SerialName("completedLoop")
        COMPLETED_LOOP("completedLoop"),

        @SerialName("nextClip")
        NEXT_CLIP("nextClip"),

        /**
         * Here the two strings differ. Encoding OPENED_CATEGORY writes nextCategory, while
         * EventType("openedCategory") returns OPENED_CATEGORY and EventType("nextCategory")
         * returns UNKNOWN.
         */
        @SerialName("nextCategory")
        OPENED_CATEGORY("openedCategory"),

        /**
         * Same split as the entry above. Encoding writes previousCategory, while the companion
         * lookup matches only dismissedCategory.
         */
        @SerialName("previousCategory")
        DISMISSED_CATEGORY("dismissedCategory"),

        @SerialName("previousClip")
        PREVIOUS_CLIP("previousClip"),

        @SerialName("shareButtonTapped")
        SHARE_BUTTON_TAPPED("shareButtonTapped"),

        @SerialName("dismissedClip")
        DISMISSED_CLIP("dismissedClip"),

        @SerialName("finishedClip")
        FINISHED_CLIP("finishedClip"),

        @SerialName("actionButtonTapped")
        ACTION_BUTTON_TAPPED("actionButtonTapped"),

        @SerialName("likedClip")
        LIKED_CLIP("likedClip"),

        @SerialName("unlikedClip")
        UNLIKED_CLIP("unlikedClip"),

        @SerialName("openedSearch")
        OPENED_SEARCH("openedSearch"),

        @SerialName("dismissedSearch")
        DISMISSED_SEARCH("dismissedSearch"),

        @SerialName("performedSearch")
        PERFORMED_SEARCH("performedSearch"),

        @SerialName("openedFilters")
        OPENED_FILTERS("openedFilters"),

        @SerialName("dismissedFilters")
        DISMISSED_FILTERS("dismissedFilters"),

        @SerialName("usedSuggestion")
        USED_SUGGESTION("usedSuggestion"),

        @SerialName("followableCategoryTapped")
        FOLLOWABLE_CATEGORY_TAPPED("followableCategoryTapped"),

        /**
         * Named for the button, but the wire string is followCategory in both places, so
         * EventType("followCategory") returns FOLLOW_BUTTON_TAPPED.
         */
        @SerialName("followCategory")
        FOLLOW_BUTTON_TAPPED("followCategory"),

        @SerialName("unfollowCategory")
        UNFOLLOW_BUTTON_TAPPED("unfollowCategory");

        /**
         * invoke lets callers write EventType("openedStory") as if calling a constructor. Each
         * call scans a fresh values() array in declaration order and takes the first match.
         * Because no two serializedValue strings are equal, at most one entry can match. For
         * example, EventType("completedLoop") gives COMPLETED_LOOP, and the match is
         * case-sensitive, so EventType("CompletedLoop") gives UNKNOWN.
         */
        @Keep
        companion object {
            // Looks up the entry by its serialized value, falling back to UNKNOWN
            operator fun invoke(findValue: String): EventType =
                EventType.values().firstOrNull { it.serializedValue == findValue } ?: UNKNOWN
        }
    }
}
