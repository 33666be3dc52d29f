package com.torsano.domain.entities.quiz

/** A trivia quiz that a story's quiz pages belong to. */
data class Quiz(val id: String, val title: String, val background: String) {
    companion object {
        val EMPTY = Quiz("", "", "")
    }
}
