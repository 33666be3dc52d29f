package com.torsano.domain.entities

/** Why a player was opened; sent with the openedStory / openedClip activity. */
enum class OpenedReason(val serializedValue: String) {
    STORY_ROW_TAP("storyRowTap"),
    CLIP_LIST_TAPPED("clipListTap"),
    DEEPLINK("deepLink"),
}
