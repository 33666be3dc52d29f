/*
 * The TrackCyclingEventFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class TrackCyclingEventFragment(
  val __typename: String,
  val databaseId: Int,
  val venue: Venue?,
  val discipline: Discipline?,
  val sportDatabaseId: Int?,
  val competitionDatabaseId: Int?,
  val recurringEventDatabaseId: Int?,
  val sportsEventFragmentLight: SportsEventFragmentLight,
  val trackCyclingParticipantsResultsFragment: TrackCyclingParticipantsResultsFragment,
) : Fragment.Data {
  data class Discipline(
    val name: String,
  )

  data class Venue(
    val name: String,
  )
}
