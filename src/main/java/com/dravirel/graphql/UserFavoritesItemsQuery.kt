/*
 * The signed-in user's favourite items (sports, countries...): each a taxonomy item with its type.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.UserFavoritesItemsQuery_ResponseAdapter
import com.dravirel.graphql.selections.OlympicsCountryQuerySelections

/**
 * A plain class with no properties, because the operation takes no variables.
 */
class UserFavoritesItemsQuery : Query<UserFavoritesItemsQuery.Data> {
  data class Data(
    val userFavoritesItems: List<Item>,
  ) : Query.Data

  /**
   * Each favourite has one non-null string per selected field, read in the order the document
   * lists them.
   */
  data class Item(
    val __typename: String,
    val id: String,
    val name: String,
    val taxonomyId: String,
    val type: String,
  )

  /**
   * Any two instances are equal when their runtime classes are exactly the same, and null gives
   * false. Comparing ::class instead of using is keeps an instance of a subclass unequal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * The hash comes from the class, so equal instances, which share a class, always share a hash.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The root selections come from OlympicsCountryQuerySelections.userFavoritesItemsRoot, not from
   * a Selections object named after this query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(OlympicsCountryQuerySelections.userFavoritesItemsRoot).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation takes no variables.
  }

  /**
   * Parses the data object into Data.
   */
  override fun adapter(): Adapter<Data> = UserFavoritesItemsQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "UserFavoritesItems"

    /**
     * No variables and no fragments: the five fields are selected directly on each item.
     */
    val OPERATION_DOCUMENT: String =
        "query UserFavoritesItems { userFavoritesItems { __typename id name taxonomyId type } }"

    /**
     * The hex SHA-256 of this short document, declared after it so that the text exists when
     * hashed.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
