/*
 * Holds one ice hockey match result as parsed from a GraphQL response: required ids and
 * participant rows, three optional ids, and nested fragment objects that are read from the same
 * JSON objects.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class IceHockeyMatchResultFragment(
  val __typename: String,
  val databaseId: Int,
  val participantsResults: List<ParticipantsResult>,
  val sportDatabaseId: Int?,
  val competitionDatabaseId: Int?,
  val recurringEventDatabaseId: Int?,
  val sportsEventFragmentLight: SportsEventFragmentLight
) : Fragment.Data {
  data class ParticipantsResult(
    val __typename: String,
    val participant: Participant?,
    val eventParticipantResultFragment: EventParticipantResultFragment
  )

  data class Participant(
    val __typename: String,
    val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight
  )
}
