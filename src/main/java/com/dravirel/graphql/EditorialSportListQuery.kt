/*
 * The editorial list of sports: each sport's menu tree item (id, title, its sports-data taxonomy
 * and whether it has sub-items).
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.EditorialSportListQuery_ResponseAdapter
import com.dravirel.graphql.selections.MenuTreeItemQuerySelections

/**
 * Has no variables, so all instances describe one request and the response carries the whole list
 * at once, without paging.
 */
class EditorialSportListQuery : Query<EditorialSportListQuery.Data> {
  data class Data(
    val editorialSportList: List<Sport>,
  ) : Query.Data

  /**
   * menuTreeItemId is an Int, not a String; taxonomyId is nullable, so an item may have no
   * sports-data taxonomy, and hasChildren tells whether it has sub-items.
   */
  data class Sport(
    val __typename: String,
    val menuTreeItemId: Int,
    val title: String,
    val taxonomyId: String?,
    val hasChildren: Boolean,
  )

  /**
   * With no properties, equality comes down to the class alone, so any two instances are equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(MenuTreeItemQuerySelections.editorialSportListRoot).build()

  /**
   * No variables to write; the document declares none.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation takes no variables.
  }

  override fun adapter(): Adapter<Data> = EditorialSportListQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "EditorialSportList"

    val OPERATION_DOCUMENT: String =
        "query EditorialSportList { editorialSportList { __typename menuTreeItemId title taxonomyId hasChildren } }"

    /**
     * SHA-256 hex id of the exact document text: 32 bytes give 64 characters, and a change of even
     * one character in the document gives another id.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
