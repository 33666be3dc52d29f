/*
 * Holds the light data of an athletics event as an Apollo fragment result. Nested classes mirror
 * nested selections, and the data of other fragments is kept as typed fields such as
 * sportsEventFragmentLight.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class AthleticsEventFragmentLight(
  val __typename: String,
  val hasAlertables: Boolean?,
  val athleticsEventlink: AthleticsEventlink,
  @Deprecated(message = "Use participantsConnection")
  val participantsResults: List<ParticipantsResult>,
  val discipline: Discipline?,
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
  val sportsEventFragmentLight: SportsEventFragmentLight
) : Fragment.Data {
  data class AthleticsEventlink(
    val url: String
  )

  data class Discipline(
    val id: String
  )

  /**
   * Pairs a participant, which may be null, with the fields of EventParticipantResultFragment.
   */
  data class ParticipantsResult(
    val __typename: String,
    val participant: Participant?,
    val eventParticipantResultFragment: EventParticipantResultFragment
  )

  /**
   * Either fragment field may be null, and __typename names the GraphQL type the object came from.
   */
  data class Participant(
    val __typename: String,
    val personWithNationalityFragmentLight: PersonWithNationalityFragmentLight?,
    val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight?
  )
}
