package com.torsano.domain.ads.entities

/** What the SDK asks the app's delegate an ad for: the list's categories and the story shown. */
data class StorytellerAdRequestInfo(val categories: List<String>, val storyId: String?, val placement: String)
