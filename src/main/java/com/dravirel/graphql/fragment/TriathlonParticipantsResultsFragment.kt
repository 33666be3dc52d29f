/*
 * Holds a list of triathlon result edges, each with an optional node that pairs an optional
 * participant with that participant's event result fragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class TriathlonParticipantsResultsFragment(
  val triathlonParticipantsResults: TriathlonParticipantsResults
) : Fragment.Data {
  data class TriathlonParticipantsResults(
    val edges: List<Edge>
  )

  data class Edge(
    val node: Node?
  )

  data class Node(
    val __typename: String,
    val participant: Participant?,
    val eventParticipantResultFragment: EventParticipantResultFragment
  )

  /**
   * Either fragment field may be null, and nothing here ties them to __typename, so readers must
   * check both.
   */
  data class Participant(
    val __typename: String,
    val personWithNationalityFragmentLight: PersonWithNationalityFragmentLight?,
    val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight?
  )
}
