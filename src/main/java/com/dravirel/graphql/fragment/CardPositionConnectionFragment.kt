/*
 * A page of card positions (a feed's connection): the page info and the card positions of the
 * page, each with its template and its content.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class CardPositionConnectionFragment(
  val pageInfo: PageInfo,
  val cardPositionConnectionEdges: List<CardPositionConnectionEdge>,
) : Fragment.Data {
  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?,
  )

  data class CardPositionConnectionEdge(
    val node: Node,
  )

  data class Node(
    val id: String,
    val template: String,
    val content: Content,
  )

  data class Content(
    val __typename: String,
    val id: String,
    val title: String,
    val subtitle: String?,
    val sportName: String?,
    val pictureUrl: String?,
    val link: String?,
  )
}
