/*
 * A menu tree item by its id, with its sub-items (each with its sports-data taxonomy and whether it
 * has sub-items of its own).
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.MenuTreeItemQuery_ResponseAdapter
import com.dravirel.graphql.adapter.MenuTreeItemQuery_VariablesAdapter
import com.dravirel.graphql.selections.MenuTreeItemQuerySelections

/**
 * Takes the menu item's numeric id, sent as the Int! variable $id.
 */
data class MenuTreeItemQuery(
  val id: Int,
) : Query<MenuTreeItemQuery.Data> {
  data class Data(
    val menuTreeItem: MenuTreeItem?,
  ) : Query.Data

  /**
   * children is typed as EditorialSportListQuery.Sport, which is another query's type. The
   * children selection in this document must therefore supply what that type's parsing reads:
   * __typename, menuTreeItemId, title, taxonomyId and hasChildren. Changing either side alone can
   * break the parse.
   */
  data class MenuTreeItem(
    val __typename: String,
    val menuTreeItemId: Int,
    val title: String,
    val children: List<EditorialSportListQuery.Sport>,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Uses menuTreeItemRoot rather than a __root entry of the selections object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(MenuTreeItemQuerySelections.menuTreeItemRoot).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = MenuTreeItemQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Reads the reply into Data with the generated response adapter.
   */
  override fun adapter(): Adapter<Data> = MenuTreeItemQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "MenuTreeItem"

    /**
     * The children selection asks only one level deep. Deeper items need another query with a
     * child's menuTreeItemId.
     */
    val OPERATION_DOCUMENT: String =
        "query MenuTreeItem(\$id: Int!) { menuTreeItem(id: \$id) { __typename menuTreeItemId title children { __typename menuTreeItemId title taxonomyId hasChildren } } }"

    /**
     * The hex SHA-256 of the text above, so it changes whenever the document does.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
