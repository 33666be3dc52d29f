package com.torsano.domain.entities.pages

import com.torsano.domain.entities.quiz.Quiz

/** The engagement parts of a page: its trivia quiz (Quiz.EMPTY when it has none). */
data class EngagementData(val quizData: Quiz = Quiz.EMPTY)
