/*
 * The Apollo query of the score-centre tabs that the back end names for a sport (in a navigation
 * context, when given).
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.ScoreCenterTabsBySportIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.ScoreCenterTabsBySportIdQuery_VariablesAdapter
import com.dravirel.graphql.fragment.ScoreCenterTabFragment
import com.dravirel.graphql.selections.ScoreCenterTabsBySportIdQuerySelections
import com.dravirel.graphql.type.ScoreCenterNavigationContext

/**
 * Holds the variables for one sport's tabs, and sportId is required to match $sportId: ID!.
 * navigationContext may be Absent, Present(null) or Present(value), and only the last two are
 * written.
 */
data class ScoreCenterTabsBySportIdQuery(
  val sportId: String,
  val navigationContext: Optional<ScoreCenterNavigationContext?> = Optional.Absent,
) : Query<ScoreCenterTabsBySportIdQuery.Data> {
  /**
   * The list is non-null, possibly empty, with one element per tab.
   */
  data class Data(
    val scoreCenterTabsBySportId: List<ScoreCenterTabsBySportId>,
  ) : Query.Data

  /**
   * Each element pairs the __typename with scoreCenterTabFragment, which carries id, label and
   * type.
   */
  data class ScoreCenterTabsBySportId(
    val __typename: String,
    val scoreCenterTabFragment: ScoreCenterTabFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Gives the selection tree of the "data" object, used by the normalized cache for this response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(ScoreCenterTabsBySportIdQuerySelections.__root).build()

  /**
   * Writes the variables through the generated variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ScoreCenterTabsBySportIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parses the data object into Data.
   */
  override fun adapter(): Adapter<Data> = ScoreCenterTabsBySportIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "ScoreCenterTabsBySportId"

    /**
     * Both variables have no default. The scoreCenterTabFragment definition is embedded after the
     * operation, so the string is complete on its own.
     */
    val OPERATION_DOCUMENT: String =
        "query ScoreCenterTabsBySportId(\$sportId: ID!, \$navigationContext: ScoreCenterNavigationContext) { scoreCenterTabsBySportId(sportId: \$sportId, navigationContext: \$navigationContext) { __typename ...scoreCenterTabFragment } }  fragment scoreCenterTabFragment on ScoreCenterTab { id label type }"

    /**
     * This is the hex SHA-256 of the document: 32 bytes, two hex digits each, 64 characters in
     * all.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
