/*
 * Holds one rugby league match as a typed Apollo fragment result. The nested classes follow the
 * shape of the query's selection: each wraps a reusable fragment next to its __typename. The
 * shared event fields sit in sportsEventFragmentLight.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Every database id is nullable, so a missing id arrives as null. The lists are non-null but can
 * be empty.
 */
data class RugbyLeagueMatchFragmentLight(
    val __typename: String,
    val hasAlertables: Boolean?,
    val rugbyLeagueMatchLink: RugbyLeagueMatchLink,
    val participantsResults: List<ParticipantsResult>,
    val genderDatabaseId: Int?,
    val competitionDatabaseId: Int?,
    val familyDatabaseId: Int?,
    val groupDatabaseId: Int?,
    val phaseDatabaseId: Int?,
    val seasonDatabaseId: Int?,
    val sportDatabaseId: Int?,
    val recurringEventDatabaseId: Int?,
    val eventDatabaseId: Int?,
    val standingDatabaseId: Int?,
    val roundDatabaseId: Int?,
    val parentStages: List<ParentStage>,
    val group: Group?,
    val sportsEventFragmentLight: SportsEventFragmentLight
) : Fragment.Data {
  data class RugbyLeagueMatchLink(
    val url: String
  )

  /**
   * The team can be null while the result fragment is always present, so callers must handle
   * results that have no team.
   */
  data class ParticipantsResult(
    val __typename: String,
    val team: Team?,
    val eventParticipantResultFragment: EventParticipantResultFragment
  )

  data class Team(
    val __typename: String,
    val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight
  )

  /**
   * Each parent stage pairs its id with a required phase.
   */
  data class ParentStage(
    val id: String,
    val phase: Phase
  )

  data class Phase(
    val __typename: String,
    val phaseFragment: PhaseFragment
  )

  data class Group(
    val id: String
  )
}
