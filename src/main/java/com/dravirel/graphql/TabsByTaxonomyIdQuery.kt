/*
 * The tabs of a taxonomy's page (each as the tab fragment), e.g. the Olympics page's tabs.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.TabsByTaxonomyIdQuery_ResponseAdapter
import com.dravirel.graphql.fragment.TabFragment
import com.dravirel.graphql.selections.TabsByTaxonomyIdQuerySelections

/**
 * The only variable is taxonomyId, a String! in the document.
 */
data class TabsByTaxonomyIdQuery(
  val taxonomyId: String,
) : Query<TabsByTaxonomyIdQuery.Data> {
  /**
   * tabs is the alias of tabsByTaxonomyId in the document, so the response key matches this
   * property's name.
   */
  data class Data(
    val tabs: List<Tab>,
  ) : Query.Data

  /**
   * Each tab carries its __typename and a TabFragment with id, title, type and the three ids.
   */
  data class Tab(
    val __typename: String,
    val tabFragment: TabFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(TabsByTaxonomyIdQuerySelections.__root).build()

  /**
   * Writes the variable directly instead of through a variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only the name and value are written here, and no object is opened or closed. The enclosing
    // variables object must therefore be begun and ended by the caller.
    writer.name("taxonomyId")
    writer.value(taxonomyId)
  }

  /**
   * Parses the data object into Data.
   */
  override fun adapter(): Adapter<Data> = TabsByTaxonomyIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "TabsByTaxonomyId"

    /**
     * The alias tabs renames tabsByTaxonomyId in the response. tabFragment is defined after the
     * operation.
     */
    val OPERATION_DOCUMENT: String =
        "query TabsByTaxonomyId(\$taxonomyId: String!) { tabs: tabsByTaxonomyId(taxonomyId: \$taxonomyId) { __typename ...tabFragment } }  fragment tabFragment on Tab { id title type taxonomyId sportId recurringEventId }"

    /**
     * The id is the SHA-256 hex of the document, so changing the alias or a field alters it.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
