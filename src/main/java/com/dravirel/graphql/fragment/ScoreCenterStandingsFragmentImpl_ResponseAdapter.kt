/*
 * Reads a ScoreCenterStandingsFragment from the JSON object of its root field (read whole by the
 * query's adapter).
 */
package com.dravirel.graphql.fragment

/**
 * The casts to Map and List types below are unchecked because generic types are erased at run
 * time, so a list with the wrong element type fails only where an element is used.
 */
@Suppress("UNCHECKED_CAST")
object ScoreCenterStandingsFragmentImpl_ResponseAdapter {

  /**
   * A null or absent filters or standingTable gives null, but inside a present table the sport,
   * headers, rows, each header's type and each participant's name must be there, or a cast throws.
   */
  fun fromMap(json: Map<String, Any?>): ScoreCenterStandingsFragment = ScoreCenterStandingsFragment(
    filters = (json["filters"] as Map<String, Any?>?)?.let(ScoreCenterCalendarResultsFragmentImpl_ResponseAdapter::filters),
    standingTable = (json["standingTable"] as Map<String, Any?>?)?.let { table ->
      ScoreCenterStandingsFragment.StandingTable(
        sport = table["sport"] as String,
        headers = (table["headers"] as List<Map<String, Any?>>).map {
          // valueType may be null or absent; in the rows below, rank takes any JSON number and
          // truncates it, so 3.0 reads as 3, and each non-null value is turned into its toString,
          // so 12 reads as "12" while null stays null.
          ScoreCenterStandingsFragment.Header(it["type"] as String, it["valueType"] as String?)
        },
        rows = (table["rows"] as List<Map<String, Any?>>).map { row ->
          ScoreCenterStandingsFragment.Row(
            rank = (row["rank"] as Number?)?.toInt(),
            participantName = (row["participant"] as Map<String, Any?>)["name"] as String,
            values = (row["values"] as List<Any?>).map { it?.toString() }
          )
        }
      )
    }
  )
}
