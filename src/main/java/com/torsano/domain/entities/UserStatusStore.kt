/*
 * Holds the user's read pages, poll answers, quiz answers and viewed clips as one serializable
 * record with a format version.
 */
package com.torsano.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Poll answers keep the serial key answerStore, so renaming the property leaves encoded data
 * unchanged.
 */
@Serializable
data class UserStatusStore(
    val version: Int = LATEST_VERSION,
    val readPagesStore: Set<String>,
    @SerialName("answerStore")
    val pollAnswerStore: Set<String>,
    val quizAnswerStore: Map<String, String?>?,
    val viewedClipsStore: Set<String>?,
) {
    companion object {
        const val LATEST_VERSION = 2
        /**
         * Nullable stores start as empty collections here, not null, at the latest version.
         */
        val EMPTY = UserStatusStore(
            version = LATEST_VERSION,
            readPagesStore = setOf(),
            pollAnswerStore = setOf(),
            quizAnswerStore = mapOf(),
            viewedClipsStore = setOf(),
        )
    }
}
