/*
 * The Apollo query of the score-centre tabs that the back end names for a family (in a navigation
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
import com.dravirel.graphql.adapter.ScoreCenterTabsByFamilyIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.ScoreCenterTabsByFamilyIdQuery_VariablesAdapter
import com.dravirel.graphql.fragment.ScoreCenterTabFragment
import com.dravirel.graphql.selections.ScoreCenterTabsByFamilyIdQuerySelections
import com.dravirel.graphql.type.ScoreCenterNavigationContext

/**
 * Holds the variables for one family's tabs, and familyId is required to match $familyId: ID!.
 * navigationContext wraps a nullable enum, so it has three states: Absent omits it, Present(null)
 * sends null, and Present(value) sends that context.
 */
data class ScoreCenterTabsByFamilyIdQuery(
  val familyId: String,
  val navigationContext: Optional<ScoreCenterNavigationContext?> = Optional.Absent,
) : Query<ScoreCenterTabsByFamilyIdQuery.Data> {
  /**
   * The list itself is non-null, though it may be empty, and each element is one tab.
   */
  data class Data(
    val scoreCenterTabsByFamilyId: List<ScoreCenterTabsByFamilyId>,
  ) : Query.Data

  /**
   * Each tab keeps its __typename beside scoreCenterTabFragment, which holds its id, label and
   * type.
   */
  data class ScoreCenterTabsByFamilyId(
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
  ).selections(ScoreCenterTabsByFamilyIdQuerySelections.__root).build()

  /**
   * Writes familyId and any Present navigationContext through the generated variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ScoreCenterTabsByFamilyIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parses the data object into Data.
   */
  override fun adapter(): Adapter<Data> = ScoreCenterTabsByFamilyIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "ScoreCenterTabsByFamilyId"

    val OPERATION_DOCUMENT: String =
        "query ScoreCenterTabsByFamilyId(\$familyId: ID!, \$navigationContext: ScoreCenterNavigationContext) { scoreCenterTabsByFamilyId(familyId: \$familyId, navigationContext: \$navigationContext) { __typename ...scoreCenterTabFragment } }  fragment scoreCenterTabFragment on ScoreCenterTab { id label type }"

    /**
     * This is the hex SHA-256 of the document, and it must follow OPERATION_DOCUMENT because
     * companion properties initialize in order.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
