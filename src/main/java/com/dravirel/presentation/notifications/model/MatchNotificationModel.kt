/*
 * A match alert as its push message carries it (JSON): the match, what happened and when, the two
 * teams and the score.
 */
package com.dravirel.presentation.notifications.model

import java.io.Serializable

data class MatchNotificationModel(
    val matchId: String?,
    val sportName: String?,
    val alertType: String?,
    val minute: String?,
    val title: String?,
    val team1: String?,
    val team2: String?,
    val score: String?,
    val additionalScore: String?
) : Serializable
