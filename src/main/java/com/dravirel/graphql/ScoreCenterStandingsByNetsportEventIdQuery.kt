/*
 * The Apollo query of an event's standings: its filters when withFilterData, and the standings
 * table narrowed by filters.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.ScoreCenterStandingsByNetsportEventIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.ScoreCenterStandingsByNetsportEventIdQuery_VariablesAdapter
import com.dravirel.graphql.fragment.ScoreCenterStandingsFragment
import com.dravirel.graphql.selections.ScoreCenterStandingsByNetsportEventIdQuerySelections
import com.dravirel.graphql.type.ScoreCenterFilterInput

/**
 * Holds the variables of one standings request, and eventId is required to match $eventId: ID!.
 * filters has three states: Absent leaves it out, Present(null) sends an explicit null, and
 * Present(list) sends the filter inputs. An Absent withFilterData lets the document's default of
 * true apply, so filter data is fetched unless Present(false) is passed.
 */
data class ScoreCenterStandingsByNetsportEventIdQuery(
  val eventId: String,
  val filters: Optional<List<ScoreCenterFilterInput>?> = Optional.Absent,
  val withFilterData: Optional<Boolean> = Optional.Absent,
) : Query<ScoreCenterStandingsByNetsportEventIdQuery.Data> {
  /**
   * The root field is nullable, so a response without standings for the event reads as null here.
   */
  data class Data(
    val scoreCenterStandingsByNetsportEventId: ScoreCenterStandingsByNetsportEventId?,
  ) : Query.Data

  data class ScoreCenterStandingsByNetsportEventId(
    val __typename: String,
    val scoreCenterStandingsFragment: ScoreCenterStandingsFragment,
  )

  /**
   * Returns the document, with its three fragment definitions included.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Gives the selection tree of the "data" object, which the normalized cache walks when it stores
   * or reads this response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(ScoreCenterStandingsByNetsportEventIdQuerySelections.__root).build()

  /**
   * Writes the variables through the generated variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ScoreCenterStandingsByNetsportEventIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parses the data object into Data.
   */
  override fun adapter(): Adapter<Data> = ScoreCenterStandingsByNetsportEventIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "ScoreCenterStandingsByNetsportEventId"

    /**
     * The document is self-contained: the operation plus three fragment definitions.
     * scoreCenterFilterFragment is spread three times, for dropdowns, picker and tabs. Each filter
     * item's value goes through scoreCenterValueFragment, which reads value, date or name for a
     * string, date or event value.
     */
    val OPERATION_DOCUMENT: String =
        "query ScoreCenterStandingsByNetsportEventId(\$eventId: ID!, \$filters: [ScoreCenterFilterInput!], \$withFilterData: Boolean! = true ) { scoreCenterStandingsByNetsportEventId(netsportEventId: \$eventId, filters: \$filters) { __typename ...scoreCenterStandingsFragment } }  fragment scoreCenterValueFragment on ScoreCenterValue { __typename ... on ScoreCenterStringValue { value } ... on ScoreCenterDateValue { date } ... on ScoreCenterEventValue { name } }  fragment scoreCenterFilterFragment on ScoreCenterFilter { type status items { id value { __typename ...scoreCenterValueFragment } isSelected } }  fragment scoreCenterStandingsFragment on ScoreCenterStandings { filters @include(if: \$withFilterData) { dropdowns { __typename ...scoreCenterFilterFragment } picker { __typename ...scoreCenterFilterFragment } tabs { __typename ...scoreCenterFilterFragment } } standingTable { sport headers { type valueType } rows { rank participant { name } values } } }"

    /**
     * This is the hex SHA-256 of the document, and 32 digest bytes give 64 characters. It is
     * declared after the document so that the companion's in-order initialization has the text
     * ready.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
