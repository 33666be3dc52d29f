/*
 * The GraphQL input that narrows a score-centre request to one filter value: the filter's type
 * (the enum name of the filter, e.g. STAGES, CALENDAR, GROUPS) and the id of the chosen item.
 */
package com.dravirel.graphql.type

data class ScoreCenterFilterInput(
  val type: String,
  val id: String,
)
