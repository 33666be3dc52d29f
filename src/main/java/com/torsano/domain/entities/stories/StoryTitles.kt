package com.torsano.domain.entities.stories

/** A story's long title (grid and player) and short one (round tiles). */
data class StoryTitles(val longDisplay: String, val shortDisplay: String = longDisplay)
