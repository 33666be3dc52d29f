/*
 * The TennisStandingRowFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class TennisStandingRowFragment(
  val rank: Int?,
  val values: List<String?>,
  val participant: Participant,
) : Fragment.Data {
  data class Participant(
    val __typename: String,
    val onPerson: OnPerson?,
    val onTeam: OnTeam?,
  )

  data class OnPerson(
    val __typename: String,
    val personWithNationalityFragmentLight: PersonWithNationalityFragmentLight,
  )

  data class OnTeam(
    val __typename: String,
    val teamFragment: TeamFragment,
  )
}
