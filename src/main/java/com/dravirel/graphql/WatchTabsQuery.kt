/*
 * The Watch tab's tabs (each as the tab fragment).
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.WatchTabsQuery_ResponseAdapter
import com.dravirel.graphql.fragment.TabFragment
import com.dravirel.graphql.selections.WatchTabsQuerySelections

/**
 * Fetches the tab list and takes no variables. The document aliases watchTabs to tabs; adapter()
 * reads each element into a Tab holding __typename and the tab fragment. document(), name() and
 * id() return the companion's fixed values, and because the class has no state, every instance
 * asks for exactly the same thing.
 */
class WatchTabsQuery : Query<WatchTabsQuery.Data> {
  data class Data(
    val tabs: List<Tab>,
  ) : Query.Data

  data class Tab(
    val __typename: String,
    val tabFragment: TabFragment,
  )

  /**
   * With no properties to compare, any two instances are equal, and hashCode returns the class's
   * hash, so equal instances also hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(WatchTabsQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation takes no variables.
  }

  override fun adapter(): Adapter<Data> = WatchTabsQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "WatchTabs"

    /**
     * The alias tabs: watchTabs makes the reply key tabs, the same name as Data's property.
     */
    val OPERATION_DOCUMENT: String =
        "query WatchTabs { tabs: watchTabs { __typename ...tabFragment } }  fragment tabFragment on Tab { id title type taxonomyId sportId recurringEventId }"

    /**
     * The 64-character lowercase hex SHA-256 of the document text, so it changes whenever the text
     * does.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
