/*
 * The SailingEventFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class SailingEventFragment(
  val __typename: String,
  val databaseId: Int,
  val venue: Venue?,
  val discipline: Discipline?,
  val sportDatabaseId: Int?,
  val competitionDatabaseId: Int?,
  val recurringEventDatabaseId: Int?,
  val sportsEventFragmentLight: SportsEventFragmentLight,
  val sailingParticipantsResultsFragment: SailingParticipantsResultsFragment,
) : Fragment.Data {
  data class Venue(
    val name: String,
  )

  data class Discipline(
    val name: String,
  )
}
