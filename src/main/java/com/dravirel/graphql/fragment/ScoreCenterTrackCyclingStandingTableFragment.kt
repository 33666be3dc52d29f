/*
 * The ScoreCenterTrackCyclingStandingTableFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * headers may be null as a whole while rowsConnection is required; the rows come paged, with
 * pageInfo next to the edges.
 */
data class ScoreCenterTrackCyclingStandingTableFragment(
  val id: String,
  val headers: List<Header>?,
  val rowsConnection: RowsConnection,
) : Fragment.Data {
  /**
   * Header, Node and PageInfo each pair the spread fragment with the object's own __typename.
   */
  data class Header(
    val __typename: String,
    val trackCyclingStandingHeaderFragment: TrackCyclingStandingHeaderFragment,
  )

  data class RowsConnection(
    val pageInfo: PageInfo,
    val edges: List<Edge>,
  )

  data class Node(
    val __typename: String,
    val trackCyclingStandingRowFragment: TrackCyclingStandingRowFragment,
  )

  data class PageInfo(
    val __typename: String,
    val pageInfoFragment: PageInfoFragment,
  )

  /**
   * An edge may carry a null node, which anyone walking the rows has to allow for.
   */
  data class Edge(
    val node: Node?,
  )
}
