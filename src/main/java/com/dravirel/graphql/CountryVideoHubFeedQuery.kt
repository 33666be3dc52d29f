/*
 * One page (first, after a cursor) of a country's video hub card feed, as the card-position connection
 * fragment.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.CountryVideoHubFeedQuery_ResponseAdapter
import com.dravirel.graphql.adapter.CountryVideoHubFeedQuery_VariablesAdapter
import com.dravirel.graphql.fragment.CardPositionConnectionFragment
import com.dravirel.graphql.selections.CardPositionConnectionFragmentSelections

/**
 * Same paging as the country hub feed: taxonomyId picks the country, first sets the page size, and
 * after stays Absent for the first page, then takes the previous endCursor.
 */
data class CountryVideoHubFeedQuery(
  val taxonomyId: String,
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
) : Query<CountryVideoHubFeedQuery.Data> {
  data class Data(
    val countryVideoHubFeed: CountryVideoHubFeed,
  ) : Query.Data

  /**
   * __typename holds the connection's GraphQL type name, while the page content itself sits in
   * cardPositionConnectionFragment.
   */
  data class CountryVideoHubFeed(
    val __typename: String,
    val cardPositionConnectionFragment: CardPositionConnectionFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Builds the root from the shared card-position selections, naming the field countryVideoHubFeed
   * and its three arguments; the names must match the document, or the parsed field will not line
   * up.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(CardPositionConnectionFragmentSelections.root("countryVideoHubFeed", listOf("taxonomyId", "first", "after"))).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CountryVideoHubFeedQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CountryVideoHubFeedQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "CountryVideoHubFeed"

    /**
     * In the document the edges field is aliased as cardPositionConnectionEdges, and each node
     * carries an id, a template and a content whose __typename tells which kind of card it is.
     */
    val OPERATION_DOCUMENT: String =
        "query CountryVideoHubFeed(\$taxonomyId: String!, \$first: Int!, \$after: String) { countryVideoHubFeed(taxonomyId: \$taxonomyId, first: \$first, after: \$after) { __typename ...cardPositionConnectionFragment } }  fragment cardPositionConnectionFragment on CardPositionConnection { pageInfo { hasNextPage endCursor } cardPositionConnectionEdges: edges { node { id template content { __typename id title subtitle sportName pictureUrl link } } } }"

    /**
     * 64 lowercase hex digits from SHA-256 over the UTF-8 bytes; declared after the document
     * because companion properties initialize top to bottom.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
