package com.torsano.domain.entities

/** Where a search was opened from. */
enum class SearchFrom(val serializedValue: String) {
    INSTANCE_METHOD("instanceMethod"),
    STORY_PLAYER("storyPlayer"),
    CLIP_PLAYER("clipPlayer"),
}
