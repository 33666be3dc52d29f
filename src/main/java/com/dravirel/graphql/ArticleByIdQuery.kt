/*
 * One article by its id: title, teaser, body paragraphs (text or picture) and its related items.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.ArticleByIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.ArticleByIdQuery_VariablesAdapter
import com.dravirel.graphql.selections.ArticleByIdQuerySelections

data class ArticleByIdQuery(
  val id: String,
) : Query<ArticleByIdQuery.Data> {
  data class Data(
    val article: Article?,
  ) : Query.Data

  data class Article(
    val __typename: String,
    val id: String,
    val title: String,
    val teaser: String?,
    val body: List<Paragraph>,
    val related: List<Related>,
  )

  data class Paragraph(
    val __typename: String,
    val text: String?,
    val pictureUrl: String?,
    val caption: String?,
  )

  data class Related(
    val __typename: String,
    val id: String,
    val title: String,
    val subtitle: String?,
    val sportName: String?,
    val pictureUrl: String?,
    val link: String?,
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(ArticleByIdQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ArticleByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = ArticleByIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "ArticleById"

    val OPERATION_DOCUMENT: String =
        "query ArticleById(\$id: ID!) { article(id: \$id) { __typename id title teaser body { __typename text pictureUrl caption } related { __typename id title subtitle sportName pictureUrl link } } }"

    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
