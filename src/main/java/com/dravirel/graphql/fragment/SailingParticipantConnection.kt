/*
 * Holds the edges of a sailing participant connection; each edge may lack a node, and each node
 * carries a typename, an optional participant and a required result fragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class SailingParticipantConnection(
  val edges: List<Edge>
) : Fragment.Data {
  data class Edge(
    val node: Node?
  )

  data class Node(
    val __typename: String,
    val participant: Participant?,
    val eventParticipantResultFragment: EventParticipantResultFragment
  )

  data class Participant(
    val __typename: String,
    val personWithNationalityFragmentLight: PersonWithNationalityFragmentLight?,
    val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight?
  )
}
