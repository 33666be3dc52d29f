/*
 * The selections of ArticleByIdQuery: article(id) with its body paragraphs and related items.
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.dravirel.graphql.type.GraphQLID
import com.dravirel.graphql.type.GraphQLString

object ArticleByIdQuerySelections {
  private fun field(name: String, type: CompiledType, selections: List<CompiledSelection> = emptyList()): CompiledField =
      CompiledField.Builder(name = name, type = type).selections(selections).build()

  private val __body: List<CompiledSelection> = listOf(
    field("__typename", GraphQLString.type.notNull()),
    field("text", GraphQLString.type),
    field("pictureUrl", GraphQLString.type),
    field("caption", GraphQLString.type)
  )

  private val __related: List<CompiledSelection> = listOf(
    field("__typename", GraphQLString.type.notNull()),
    field("id", GraphQLID.type.notNull()),
    field("title", GraphQLString.type.notNull()),
    field("subtitle", GraphQLString.type),
    field("sportName", GraphQLString.type),
    field("pictureUrl", GraphQLString.type),
    field("link", GraphQLString.type)
  )

  private val __article: List<CompiledSelection> = listOf(
    field("__typename", GraphQLString.type.notNull()),
    field("id", GraphQLID.type.notNull()),
    field("title", GraphQLString.type.notNull()),
    field("teaser", GraphQLString.type),
    field("body", ObjectType.Builder("ArticleParagraph").build().notNull().list().notNull(), __body),
    field("related", ObjectType.Builder("CardContent").build().notNull().list().notNull(), __related)
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "article", type = ObjectType.Builder("Article").build())
      .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
      .selections(__article).build()
  )
}
