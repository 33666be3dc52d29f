/*
 * Holds golf participant results as Apollo fragment data: a list of edges, each with an optional
 * node that pairs an optional participant with that participant's event result, which is always
 * present.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

public data class GolfParticipantsResultsFragment(
  public val golfParticipantsResults: GolfParticipantsResults,
) : Fragment.Data {
  public data class GolfParticipantsResults(
    public val edges: List<Edge>,
  )

  /**
   * An edge's node may be null, so code reading the list must skip or handle empty edges.
   */
  public data class Edge(
    public val node: Node?,
  )

  public data class Node(
    public val __typename: String,
    public val participant: Participant?,
    public val eventParticipantResultFragment: EventParticipantResultFragment,
  )

  public data class Participant(
    public val __typename: String,
    public val personWithNationalityFragmentLight: PersonWithNationalityFragmentLight?,
    public val teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight?,
  )
}
