/*
 * Pairs a quiz question with its chosen answer under the keys "QuestionId" and "AnswerId".
 * answerId may be null.
 */
package com.torsano.data.stories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class TriviaQuizAnswers(

    @SerialName("QuestionId")
    val questionId: String,

    @SerialName("AnswerId")
    val answerId: String?) {
}
