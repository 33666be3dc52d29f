/*
 * A match card of the score centre: a head-to-head match (home and away with their scores, or an
 * info text before the start) or a default card (title and info); sectionTitle groups cards in a list.
 */
package com.dravirel.business.model.matchcards

data class MatchCardModel(
    val id: String,
    val status: String?,
    val title: String?,
    val home: String?,
    val away: String?,
    val homeScore: String?,
    val awayScore: String?,
    val info: String?,
    val sectionTitle: String?
)
