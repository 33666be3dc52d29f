/*
 * The Apollo query of a competition's (taxonomy's) standings: its filters when withFilterData, and the standings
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
import com.dravirel.graphql.adapter.ScoreCenterStandingsByTaxonomyIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.ScoreCenterStandingsByTaxonomyIdQuery_VariablesAdapter
import com.dravirel.graphql.fragment.ScoreCenterStandingsFragment
import com.dravirel.graphql.selections.ScoreCenterStandingsByTaxonomyIdQuerySelections
import com.dravirel.graphql.type.ScoreCenterFilterInput

/**
 * Holds the variables of one taxonomy standings request, and taxonomyId is required to match
 * $taxonomyId: ID!. filters may be Absent (left out), Present(null) (an explicit null) or
 * Present(list). withFilterData defaults to Absent, so the document's default of true decides
 * unless Present(false) turns filter data off.
 */
data class ScoreCenterStandingsByTaxonomyIdQuery(
  val taxonomyId: String,
  val filters: Optional<List<ScoreCenterFilterInput>?> = Optional.Absent,
  val withFilterData: Optional<Boolean> = Optional.Absent,
) : Query<ScoreCenterStandingsByTaxonomyIdQuery.Data> {
  /**
   * The root field is nullable, so a taxonomy without standings reads as null.
   */
  data class Data(
    val scoreCenterStandingsByTaxonomyId: ScoreCenterStandingsByTaxonomyId?,
  ) : Query.Data

  /**
   * The payload is read as one ScoreCenterStandingsFragment, the same fragment the event-based
   * standings query uses. Its filters are absent when withFilterData is false.
   */
  data class ScoreCenterStandingsByTaxonomyId(
    val __typename: String,
    val scoreCenterStandingsFragment: ScoreCenterStandingsFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Gives the selection tree of the "data" object, used by the normalized cache to store and read
   * this response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(ScoreCenterStandingsByTaxonomyIdQuerySelections.__root).build()

  /**
   * Serializes the variables via the generated variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ScoreCenterStandingsByTaxonomyIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parses the data object into Data.
   */
  override fun adapter(): Adapter<Data> = ScoreCenterStandingsByTaxonomyIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "ScoreCenterStandingsByTaxonomyId"

    /**
     * This matches the event-based standings document except for the operation name, the
     * $taxonomyId variable and the scoreCenterStandingsByTaxonomyId field. The fragment
     * definitions follow the operation, so the text stands on its own.
     */
    val OPERATION_DOCUMENT: String =
        "query ScoreCenterStandingsByTaxonomyId(\$taxonomyId: ID!, \$filters: [ScoreCenterFilterInput!], \$withFilterData: Boolean! = true ) { scoreCenterStandingsByTaxonomyId(taxonomyId: \$taxonomyId, filters: \$filters) { __typename ...scoreCenterStandingsFragment } }  fragment scoreCenterValueFragment on ScoreCenterValue { __typename ... on ScoreCenterStringValue { value } ... on ScoreCenterDateValue { date } ... on ScoreCenterEventValue { name } }  fragment scoreCenterFilterFragment on ScoreCenterFilter { type status items { id value { __typename ...scoreCenterValueFragment } isSelected } }  fragment scoreCenterStandingsFragment on ScoreCenterStandings { filters @include(if: \$withFilterData) { dropdowns { __typename ...scoreCenterFilterFragment } picker { __typename ...scoreCenterFilterFragment } tabs { __typename ...scoreCenterFilterFragment } } standingTable { sport headers { type valueType } rows { rank participant { name } values } } }"

    /**
     * The digest is taken from the document declared just above, and the companion initializes in
     * declaration order. Changing any character of the document changes this 64-digit hex id.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
