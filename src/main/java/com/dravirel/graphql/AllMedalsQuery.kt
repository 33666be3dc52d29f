/*
 * The medals table of the Olympics: each country's gold, silver and bronze medals.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.AllMedalsQuery_ResponseAdapter
import com.dravirel.graphql.selections.OlympicsHomeQuerySelections

/**
 * Takes no arguments, so every instance describes the same request; Apollo works with it only
 * through the overrides below, which give the text, root selections, variable writer, response
 * parser and id.
 */
class AllMedalsQuery : Query<AllMedalsQuery.Data> {
  data class Data(
    val allMedals: List<CountryMedals>,
  ) : Query.Data

  data class CountryMedals(
    val countryId: String,
    val countryName: String,
    val gold: Int,
    val silver: Int,
    val bronze: Int,
  )

  /**
   * With no properties to compare, any two AllMedalsQuery objects are equal and share one hash
   * code, as a data class with equal fields would be.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(OlympicsHomeQuerySelections.allMedalsRoot).build()

  /**
   * Writes nothing, because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation takes no variables.
  }

  /**
   * Parses the response JSON into Data, one CountryMedals per entry of allMedals.
   */
  override fun adapter(): Adapter<Data> = AllMedalsQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "AllMedals"

    val OPERATION_DOCUMENT: String =
        "query AllMedals { allMedals { countryId countryName gold silver bronze } }"

    /**
     * Lowercase hex SHA-256 of the document's UTF-8 bytes: the 32 digest bytes are each formatted
     * as two digits (a byte of -1 gives "ff"), making 64 characters. It is declared after
     * OPERATION_DOCUMENT because companion properties initialize in order, and reading the
     * document earlier would find null. Any change to the document text, even one space, gives a
     * different id.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
