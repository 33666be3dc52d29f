/*
 * Carries one triathlon event's light data as an Apollo fragment result: discipline, link,
 * optional broadcaster, per-participant results and numeric database ids, with the common event
 * fields nested in sportsEventFragmentLight.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class TriathlonEventFragmentLight(
  val __typename: String,
  val discipline: Discipline?,
  val hasAlertables: Boolean?,
  val eventLink: EventLink,
  val broadcaster: Broadcaster?,
  @Deprecated("Use participantsConnection")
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
  val sportsEventFragmentLight: SportsEventFragmentLight,
) : Fragment.Data {
  data class Discipline(
    val name: String,
  )

  data class EventLink(
    val url: String,
  )

  /**
   * Keeps the broadcaster's __typename beside its embedded broadcaster fragment.
   */
  data class Broadcaster(
    val __typename: String,
    val broadcasterFragment: BroadcasterFragment,
  )

  /**
   * Each result always has its result fragment, but the participant may be null.
   */
  data class ParticipantsResult(
    val __typename: String,
    val participant: Participant?,
    val eventParticipantResultFragment: EventParticipantResultFragment,
  )

  /**
   * Both fragment fields are nullable, so readers must check each one before use.
   */
  data class Participant(
    val __typename: String,
    val personWithNationalityFragmentLight: PersonWithNationalityFragmentLight?,
    val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight?,
  )
}
