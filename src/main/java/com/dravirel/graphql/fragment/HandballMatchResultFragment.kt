/*
 * Holds one handball match result as Apollo fragment data. It carries the match identifiers, the
 * light sports-event fragment, and one result per participant, each pairing an optional team
 * participant with its event result.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

public data class HandballMatchResultFragment(
  public val __typename: String,
  public val databaseId: Int,
  public val participantsResults: List<ParticipantsResult>,
  public val sportDatabaseId: Int?,
  public val competitionDatabaseId: Int?,
  public val recurringEventDatabaseId: Int?,
  public val sportsEventFragmentLight: SportsEventFragmentLight,
) : Fragment.Data {
  public data class ParticipantsResult(
    public val __typename: String,
    public val participant: Participant?,
    public val eventParticipantResultFragment: EventParticipantResultFragment,
  )

  /**
   * The team fragment is non-null, so any participant that is present always carries team data.
   */
  public data class Participant(
    public val __typename: String,
    public val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight,
  )
}
