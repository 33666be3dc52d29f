package com.torsano.domain.entities

/** How the pager plays: a list of stories, a single story, or clips. */
enum class PlaybackMode(val serializedValue: String) {
    LIST("list"),
    SINGLE("singleStory"),
    CLIP("clip"),
}
