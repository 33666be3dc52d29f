/*
 * The standings part of a score-centre answer: the filters (group, table type, ...) when asked for
 * with withFilterData, and the standings table of the chosen filters: its sport, its columns (header
 * type and value type) and its rows (rank, participant, one value per column).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class ScoreCenterStandingsFragment(
  val filters: ScoreCenterCalendarResultsFragment.Filters?,
  val standingTable: StandingTable?,
) : Fragment.Data {
  data class StandingTable(
    val sport: String,
    val headers: List<Header>,
    val rows: List<Row>,
  )

  data class Header(
    val type: String,
    val valueType: String?,
  )

  data class Row(
    val rank: Int?,
    val participantName: String,
    val values: List<String?>,
  )
}
