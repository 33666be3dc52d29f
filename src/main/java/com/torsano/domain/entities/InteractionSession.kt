package com.torsano.domain.entities

/** The current interaction session (user activity is batched per session). */
data class InteractionSession(val id: String, val startedAt: Long) {
    companion object {
        val EMPTY = InteractionSession("", 0L)
    }
}
