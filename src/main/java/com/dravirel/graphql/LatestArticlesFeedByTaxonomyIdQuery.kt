/*
 * One page (first, after a cursor) of a taxonomy's (sport, family, competition) latest articles, newest
 * first, as the card-position connection fragment; LatestArticlesFeedQuery's operation with the taxonomyId
 * that its variables adapter writes.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.LatestArticlesFeedByTaxonomyIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.LatestArticlesFeedByTaxonomyIdQuery_VariablesAdapter
import com.dravirel.graphql.fragment.CardPositionConnectionFragment
import com.dravirel.graphql.selections.CardPositionConnectionFragmentSelections
import com.dravirel.graphql.type.DateTimeVariant
import com.dravirel.graphql.type.MatchCardHeaderContext
import com.dravirel.graphql.type.ScoreCenterType
import com.dravirel.graphql.type.Theme

/**
 * taxonomyId and first are required; every other parameter defaults to Absent. theme,
 * withScoreCenterData and scoreCenterContext wrap non-null types, so when given they carry a
 * value, while header and dateTimeVariant wrap nullable ones and can be Present(null), an explicit
 * null.
 */
data class LatestArticlesFeedByTaxonomyIdQuery(
  val taxonomyId: String,
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
  val theme: Optional<Theme> = Optional.Absent,
  val withScoreCenterData: Optional<Boolean> = Optional.Absent,
  val scoreCenterContext: Optional<ScoreCenterType> = Optional.Absent,
  val header: Optional<MatchCardHeaderContext?> = Optional.Absent,
  val dateTimeVariant: Optional<DateTimeVariant?> = Optional.Absent,
) : Query<LatestArticlesFeedByTaxonomyIdQuery.Data> {
  /**
   * The field is non-null in Data, and it wraps the page in the shared card-position fragment.
   */
  data class Data(
    val latestArticlesFeedByTaxonomyId: LatestArticlesFeedByTaxonomyId,
  ) : Query.Data

  data class LatestArticlesFeedByTaxonomyId(
    val __typename: String,
    val cardPositionConnectionFragment: CardPositionConnectionFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Names only taxonomyId, first and after as the field's arguments, the same three the document
   * passes to latestArticlesFeedByTaxonomyId.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(CardPositionConnectionFragmentSelections.root("latestArticlesFeedByTaxonomyId", listOf("taxonomyId", "first", "after"))).build()

  /**
   * The variables adapter writes this query's values, including its Optional parameters, under the
   * names declared in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = LatestArticlesFeedByTaxonomyIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parses the response into Data, with the page read into the shared
   * CardPositionConnectionFragment.
   */
  override fun adapter(): Adapter<Data> = LatestArticlesFeedByTaxonomyIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "LatestArticlesFeedByTaxonomyId"

    /**
     * Declares $taxonomyId as ID!, which Kotlin holds as a String, and declares theme,
     * withScoreCenterData, scoreCenterContext, header and dateTimeVariant as nullable variables;
     * the \$ escapes keep these names literal in the text.
     */
    val OPERATION_DOCUMENT: String =
        "query LatestArticlesFeedByTaxonomyId(\$taxonomyId: ID!, \$first: Int!, \$after: String, \$theme: Theme, \$withScoreCenterData: Boolean, \$scoreCenterContext: ScoreCenterType, \$header: MatchCardHeaderContext, \$dateTimeVariant: DateTimeVariant) { latestArticlesFeedByTaxonomyId(taxonomyId: \$taxonomyId, first: \$first, after: \$after) { __typename ...cardPositionConnectionFragment } }  fragment cardPositionConnectionFragment on CardPositionConnection { pageInfo { hasNextPage endCursor } cardPositionConnectionEdges: edges { node { id template content { __typename id title subtitle sportName pictureUrl link } } } }"

    /**
     * 64 lowercase hex digits of SHA-256 over the document's bytes, computed once when the
     * companion initializes, after OPERATION_DOCUMENT is set; any edit to the text changes the id.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
