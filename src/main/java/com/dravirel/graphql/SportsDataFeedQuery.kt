/*
 * One page (first, after a cursor) of the sportsDataFeed card feed, as the card-position connection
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
import com.dravirel.graphql.adapter.SportsDataFeedQuery_ResponseAdapter
import com.dravirel.graphql.adapter.SportsDataFeedQuery_VariablesAdapter
import com.dravirel.graphql.fragment.CardPositionConnectionFragment
import com.dravirel.graphql.selections.CardPositionConnectionFragmentSelections
import com.dravirel.graphql.type.DateTimeVariant
import com.dravirel.graphql.type.MatchCardHeaderContext
import com.dravirel.graphql.type.ScoreCenterType
import com.dravirel.graphql.type.Theme

/**
 * Only taxonomyId and first are required. theme, scoreCenterContext and withScoreCenterData wrap
 * non-null types, so they are either Absent or Present(value). after, header and dateTimeVariant
 * wrap nullable types and also allow Present(null). Every Optional defaults to Absent and is then
 * left out of the variables.
 */
data class SportsDataFeedQuery(
  val taxonomyId: String,
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
  val theme: Optional<Theme> = Optional.Absent,
  val withScoreCenterData: Optional<Boolean> = Optional.Absent,
  val scoreCenterContext: Optional<ScoreCenterType> = Optional.Absent,
  val header: Optional<MatchCardHeaderContext?> = Optional.Absent,
  val dateTimeVariant: Optional<DateTimeVariant?> = Optional.Absent,
) : Query<SportsDataFeedQuery.Data> {
  /**
   * sportsDataFeed is non-null.
   */
  data class Data(
    val sportsDataFeed: SportsDataFeed,
  ) : Query.Data

  /**
   * The page is read as one CardPositionConnectionFragment, with pageInfo for paging and the
   * aliased edges.
   */
  data class SportsDataFeed(
    val __typename: String,
    val cardPositionConnectionFragment: CardPositionConnectionFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The root selections are built from "sportsDataFeed" and the argument names taxonomyId, first
   * and after. These are the three arguments the document passes to the field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(CardPositionConnectionFragmentSelections.root("sportsDataFeed", listOf("taxonomyId", "first", "after"))).build()

  /**
   * Writes the variables through the generated variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SportsDataFeedQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parses the data object into Data.
   */
  override fun adapter(): Adapter<Data> = SportsDataFeedQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "SportsDataFeed"

    /**
     * Unlike the live-box document, these variables are declared without defaults, so an Absent
     * Optional simply leaves that variable unset. For paging, the endCursor from one page goes
     * back in as after, as in the other feed queries.
     */
    val OPERATION_DOCUMENT: String =
        "query SportsDataFeed(\$taxonomyId: String!, \$first: Int!, \$after: String, \$theme: Theme, \$withScoreCenterData: Boolean, \$scoreCenterContext: ScoreCenterType, \$header: MatchCardHeaderContext, \$dateTimeVariant: DateTimeVariant) { sportsDataFeed(taxonomyId: \$taxonomyId, first: \$first, after: \$after) { __typename ...cardPositionConnectionFragment } }  fragment cardPositionConnectionFragment on CardPositionConnection { pageInfo { hasNextPage endCursor } cardPositionConnectionEdges: edges { node { id template content { __typename id title subtitle sportName pictureUrl link } } } }"

    /**
     * This is the hex SHA-256 of the document, declared after it so that the text exists when the
     * digest runs. Each of the 32 bytes becomes two lowercase digits.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
