/*
 * Holds the data of a light golf event GraphQL fragment for Apollo as immutable values: a required
 * link, a deprecated list of participant results, nullable numeric ids and an embedded sports
 * event fragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class GolfEventFragmentLight(
    val __typename: kotlin.String,
    val hasAlertables: Boolean?,
    val golfEventLink: GolfEventLink,
    @Deprecated(message = "Use participantsConnection")
    val participantsResults: kotlin.collections.List<ParticipantsResult>,
    val genderDatabaseId: kotlin.Int?,
    val competitionDatabaseId: kotlin.Int?,
    val familyDatabaseId: kotlin.Int?,
    val groupDatabaseId: kotlin.Int?,
    val phaseDatabaseId: kotlin.Int?,
    val seasonDatabaseId: kotlin.Int?,
    val sportDatabaseId: kotlin.Int?,
    val recurringEventDatabaseId: kotlin.Int?,
    val eventDatabaseId: kotlin.Int?,
    val standingDatabaseId: kotlin.Int?,
    val roundDatabaseId: kotlin.Int?,
    val sportsEventFragmentLight: SportsEventFragmentLight,
) : Fragment.Data {
  data class GolfEventLink(
    val url: kotlin.String,
  )

  /**
   * A result always carries its result fragment, while participant may be null.
   */
  data class ParticipantsResult(
    val __typename: kotlin.String,
    val participant: Participant?,
    val eventParticipantResultFragment: EventParticipantResultFragment,
  )

  /**
   * Both the person and team fragments are nullable, so a reader must check each before use.
   */
  data class Participant(
    val __typename: kotlin.String,
    val personWithNationalityFragmentLight: PersonWithNationalityFragmentLight?,
    val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight?,
  )
}
