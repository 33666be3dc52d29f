/*
 * The HandballMatchStatsFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Holds the earlier head-to-head match cards and one result per participant; each nested class
 * keeps the object's __typename beside the fragment data read from that same object.
 */
data class HandballMatchStatsFragment(
  val previousHeadToHeadMatchCards: List<PreviousHeadToHeadMatchCard>,
  val participantsResults: List<ParticipantsResult>,
) : Fragment.Data {
  data class PreviousHeadToHeadMatchCard(
    val __typename: String,
    val matchCardFragment: MatchCardFragment,
  )

  data class Team(
    val __typename: String,
    val teamFragment: TeamFragment,
  )

  data class PreviousMatchCard(
    val __typename: String,
    val matchCardFragment: MatchCardFragment,
  )

  /**
   * team may be null, previousMatchCards may not; the result's own fields come through
   * EventParticipantResultFragment.
   */
  data class ParticipantsResult(
    val __typename: String,
    val team: Team?,
    val previousMatchCards: List<PreviousMatchCard>,
    val eventParticipantResultFragment: EventParticipantResultFragment,
  )
}
