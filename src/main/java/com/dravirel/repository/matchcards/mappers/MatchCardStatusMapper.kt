/*
 * Maps a match card's status as the back end gives it (upcoming, live, finished...) to the card's
 * status; an unknown one is shown as upcoming.
 */
package com.dravirel.repository.matchcards.mappers

import javax.inject.Inject

enum class MatchCardStatus { UPCOMING, LIVE, FINISHED }

class MatchCardStatusMapper @Inject constructor() {
    fun map(status: String): MatchCardStatus = when (status.uppercase()) {
        "LIVE", "IN_PROGRESS" -> MatchCardStatus.LIVE
        "FINISHED", "ENDED", "RESULT" -> MatchCardStatus.FINISHED
        else -> MatchCardStatus.UPCOMING
    }
}
