/*
 * Reads a ScoreCenterCalendarResultsFragment from the JSON object of its root field (read whole
 * by the query's adapter): filters' items with their string, date or event-name value, the match
 * cards' page info and nodes of either card kind.
 */
package com.dravirel.graphql.fragment

/**
 * The casts below on generic types check only the outer class at runtime, so a list whose elements
 * are not maps fails later, where an element is used, not at the cast.
 */
@Suppress("UNCHECKED_CAST")
object ScoreCenterCalendarResultsFragmentImpl_ResponseAdapter {

  /**
   * matchCards, its pageInfo, hasNextPage and each edge's node are required, and a missing one
   * makes a non-null cast throw; filters may be absent or null and then stays null.
   */
  fun fromMap(json: Map<String, Any?>): ScoreCenterCalendarResultsFragment {
    val matchCards = json["matchCards"] as Map<String, Any?>
    val pageInfo = matchCards["pageInfo"] as Map<String, Any?>
    return ScoreCenterCalendarResultsFragment(
      filters = (json["filters"] as Map<String, Any?>?)?.let(::filters),
      matchCards = ScoreCenterCalendarResultsFragment.MatchCards(
        pageInfo = ScoreCenterCalendarResultsFragment.PageInfo(
          hasNextPage = pageInfo["hasNextPage"] as Boolean,
          endCursor = pageInfo["endCursor"] as String?
        ),
        edges = (matchCards["edges"] as List<Map<String, Any?>>).map {
          ScoreCenterCalendarResultsFragment.Edge(node(it["node"] as Map<String, Any?>))
        }
      )
    )
  }

  /** The filters object of a score-centre answer (calendar/results or standings). */
  fun filters(json: Map<String, Any?>) = ScoreCenterCalendarResultsFragment.Filters(
    dropdowns = (json["dropdowns"] as List<Map<String, Any?>>?).orEmpty().map(::filter),
    picker = (json["picker"] as Map<String, Any?>?)?.let(::filter),
    tabs = (json["tabs"] as Map<String, Any?>?)?.let(::filter)
  )

  /**
   * type, status and items are required; an item's text is the first non-null of value.value,
   * value.date and value.name, so {"date": "d", "name": "n"} gives "d", and a missing or null
   * isSelected counts as false.
   */
  private fun filter(json: Map<String, Any?>) = ScoreCenterCalendarResultsFragment.Filter(
    type = json["type"] as String,
    status = json["status"] as String,
    items = (json["items"] as List<Map<String, Any?>>).map { item ->
      val value = item["value"] as Map<String, Any?>?
      ScoreCenterCalendarResultsFragment.Item(
        id = item["id"] as String,
        value = (value?.get("value") ?: value?.get("date") ?: value?.get("name")) as String?,
        isSelected = item["isSelected"] as Boolean? ?: false
      )
    }
  )

  /**
   * Scores go through toString, so a numeric score 3 becomes "3", and a missing scoreBox, side or
   * score gives null; info takes the node's own info and falls back to the score box's text.
   */
  private fun node(json: Map<String, Any?>): ScoreCenterCalendarResultsFragment.Node {
    val scoreBox = json["scoreBox"] as Map<String, Any?>?
    fun score(side: String) = ((scoreBox?.get(side) as Map<String, Any?>?)?.get("score"))?.toString()
    fun name(side: String) = (json[side] as Map<String, Any?>?)?.get("name") as String?
    return ScoreCenterCalendarResultsFragment.Node(
      __typename = json["__typename"] as String,
      id = json["id"] as String,
      status = json["status"] as String?,
      title = json["title"] as String?,
      home = name("home"),
      away = name("away"),
      homeScore = score("home"),
      awayScore = score("away"),
      info = (json["info"] ?: scoreBox?.get("text")) as String?,
      sectionTitle = (json["scoreCenterClassification"] as Map<String, Any?>?)?.get("sectionTitle") as String?
    )
  }
}
