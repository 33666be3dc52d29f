/*
 * A page of live comments (the connection a live-comment feed query answers): each comment with
 * its minute, title, text, whether it is a highlight and the match action it tells of, if any.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class LiveCommentWithAdsFragment(
  val edges: List<Edge>,
  val pageInfo: PageInfo,
) : Fragment.Data {
  data class Edge(
    val node: Node,
  )

  data class Node(
    val __typename: String,
    val id: String,
    val minute: String?,
    val title: String?,
    val text: String?,
    val isHighlighted: Boolean,
    val action: Action?,
  )

  /** type: GOAL, YELLOW_CARD, RED_CARD, SUBSTITUTION...; side: HOME or AWAY. */
  data class Action(
    val type: String,
    val side: String?,
    val player: String?,
    val secondPlayer: String?,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?,
  )
}
