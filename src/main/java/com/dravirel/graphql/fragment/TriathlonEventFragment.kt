/*
 * Holds the triathlon event fragment's data: its own ids and names plus two embedded fragments
 * whose fields come from the same response object.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

public data class TriathlonEventFragment(
  public val __typename: String,
  public val databaseId: Int,
  public val venue: Venue?,
  public val discipline: Discipline?,
  public val sportDatabaseId: Int?,
  public val competitionDatabaseId: Int?,
  public val recurringEventDatabaseId: Int?,
  public val sportsEventFragmentLight: SportsEventFragmentLight,
  public val triathlonParticipantsResultsFragment: TriathlonParticipantsResultsFragment,
) : Fragment.Data {
  public data class Venue(
    public val name: String,
  )

  public data class Discipline(
    public val name: String,
  )
}
