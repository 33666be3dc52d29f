/*
 * The calendar/results part of a score-centre answer: the filters (drop-downs, the picker of dates
 * or rounds, the tabs), present when asked for with withFilterData, and one page of match cards.
 * A match card is a head-to-head card (home, away, their scores or a text in the score box) or a
 * default card (title and info).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class ScoreCenterCalendarResultsFragment(
  val filters: Filters?,
  val matchCards: MatchCards,
) : Fragment.Data {
  data class Filters(
    val dropdowns: List<Filter>,
    val picker: Filter?,
    val tabs: Filter?,
  )

  data class Filter(
    val type: String,
    val status: String,
    val items: List<Item>,
  )

  /** value: the item's text (a string value, a date, or an event's name). */
  data class Item(
    val id: String,
    val value: String?,
    val isSelected: Boolean,
  )

  data class MatchCards(
    val pageInfo: PageInfo,
    val edges: List<Edge>,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?,
  )

  data class Edge(
    val node: Node,
  )

  data class Node(
    val __typename: String,
    val id: String,
    val status: String?,
    val title: String?,
    val home: String?,
    val away: String?,
    val homeScore: String?,
    val awayScore: String?,
    val info: String?,
    val sectionTitle: String?,
  )
}
