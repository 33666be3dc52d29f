/*
 * Carries basketball match data as an Apollo fragment: a match link, per-participant results with
 * period scores, optional database ids, parent stages and an optional group, plus embedded sports
 * event fragment data.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Nullable ids and group may be null; the lists are non-null but can be empty.
 */
data class BasketballMatchFragmentLight(
  val __typename: String,
  val hasAlertables: Boolean?,
  val basketballMatchLink: BasketballMatchLink,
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
  data class BasketballMatchLink(
    val url: String
  )

  /**
   * Team is nullable, so a result can lack team data.
   */
  data class ParticipantsResult(
    val __typename: String,
    val team: Team?,
    val periodScores: List<PeriodScore>,
    val eventParticipantResultFragment: EventParticipantResultFragment
  )

  data class Team(
    val __typename: String,
    val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight
  )

  /**
   * Score is a string, not a number; periodNumber is deprecated.
   */
  data class PeriodScore(
    @Deprecated(message = "Use period instead") val periodNumber: Int,
    val score: String
  )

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
