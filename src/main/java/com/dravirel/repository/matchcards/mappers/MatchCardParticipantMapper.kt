/*
 * Maps a match card's participants (athletes or teams) to the names the card shows: blank names
 * left out, each name once.
 */
package com.dravirel.repository.matchcards.mappers

import javax.inject.Inject

class MatchCardParticipantMapper @Inject constructor() {
    fun map(participants: List<String>): List<String> = participants.map(String::trim).filter(String::isNotEmpty).distinct()
}
