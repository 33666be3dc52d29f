/*
 * The default country of the edition the request is made for (the country header): its taxonomy
 * item.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.DefaultCountryQuery_ResponseAdapter
import com.dravirel.graphql.selections.OlympicsCountryQuerySelections

/**
 * No constructor arguments, so every instance asks for the same thing and the response depends
 * only on the request context, not on variables.
 */
class DefaultCountryQuery : Query<DefaultCountryQuery.Data> {
  data class Data(
    val defaultCountry: DefaultCountry,
  ) : Query.Data

  /**
   * All four fields are non-null; taxonomyId is the value other queries here take to pick a
   * country.
   */
  data class DefaultCountry(
    val __typename: String,
    val id: String,
    val name: String,
    val taxonomyId: String,
  )

  /**
   * Any two instances are equal because the class has no state that could tell them apart.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Must agree with equals, so every instance returns the class's hash code.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(OlympicsCountryQuerySelections.defaultCountryRoot).build()

  /**
   * Nothing is written: the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation takes no variables.
  }

  override fun adapter(): Adapter<Data> = DefaultCountryQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "DefaultCountry"

    val OPERATION_DOCUMENT: String =
        "query DefaultCountry { defaultCountry { __typename id name taxonomyId } }"

    /**
     * Hashes the document with SHA-256 into 64 hex characters; it has to follow
     * OPERATION_DOCUMENT, or it would read the property before it is set.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
