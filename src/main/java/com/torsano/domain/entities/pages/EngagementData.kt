package com.torsano.domain.entities.pages

import com.torsano.domain.entities.quiz.Quiz
import com.torsano.remote.dtos.EngagementUnit

/** The engagement parts of a page: its trivia quiz and its poll (empty when it has none). */
data class EngagementData(
    val quizData: Quiz = Quiz.EMPTY,
    val poll: EngagementUnit = EngagementUnit(),
)
