/*
 * The header of an Olympics country hub: the country, its place in the medal table and its medals,
 * and the hub's tabs (each as the tab fragment).
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.OlympicsCountryHubHeaderQuery_ResponseAdapter
import com.dravirel.graphql.fragment.TabFragment
import com.dravirel.graphql.selections.OlympicsCountryHubHeaderQuerySelections

/**
 * The only variable is taxonomyId, a String sent as String!. There is no generated variables
 * adapter; serializeVariables writes it directly.
 */
data class OlympicsCountryHubHeaderQuery(
  val taxonomyId: String,
) : Query<OlympicsCountryHubHeaderQuery.Data> {
  /**
   * The key countryHubHeader comes from the alias in the document, not from the server's field
   * name olympicsCountryHubHeader. Renaming the alias means renaming this property and the
   * adapter's key as well.
   */
  data class Data(
    val countryHubHeader: CountryHubHeader,
  ) : Query.Data

  data class CountryHubHeader(
    val name: String,
    val medals: Medals?,
    val tabs: List<TabFragment>,
  )

  /**
   * All five counts are non-null Ints once medals is present. medals itself may be null, for a
   * country with no entry.
   */
  data class Medals(
    val rank: Int,
    val gold: Int,
    val silver: Int,
    val bronze: Int,
    val total: Int,
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(OlympicsCountryHubHeaderQuerySelections.__root).build()

  /**
   * Writes the single variable as one name/value pair into the writer's current object. Opening
   * and closing that object is left to the caller. customScalarAdapters is not needed because
   * taxonomyId is a plain String.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("taxonomyId")
    writer.value(taxonomyId)
  }

  override fun adapter(): Adapter<Data> = OlympicsCountryHubHeaderQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "OlympicsCountryHubHeader"

    /**
     * tabs is read as a list of TabFragment, so the tabFragment text here must select every field
     * that fragment reads. The double space before the fragment is part of the text and therefore
     * part of the hash.
     */
    val OPERATION_DOCUMENT: String =
        "query OlympicsCountryHubHeader(\$taxonomyId: String!) { countryHubHeader: olympicsCountryHubHeader(taxonomyId: \$taxonomyId) { name medals { rank gold silver bronze total } tabs { __typename ...tabFragment } } }  fragment tabFragment on Tab { id title type taxonomyId sportId recurringEventId }"

    /**
     * The hex SHA-256 of the text above. A change to spacing alone gives a new id.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
