/*
 * Declares the single root field tabsByTaxonomyId as Apollo compiled selections: its taxonomyId
 * argument bound to the variable of the same name, its alias, and the seven Tab fields read under
 * it.
 */
package com.dravirel.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.dravirel.graphql.type.GraphQLID
import com.dravirel.graphql.type.GraphQLString

object TabsByTaxonomyIdQuerySelections {
  /**
   * __typename, id, title and type are non-null on each Tab, while taxonomyId, sportId and
   * recurringEventId may be null; type is read as a plain String, not as an enum.
   */
  private val tabSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("title", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("type", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("taxonomyId", GraphQLString.type).build(),
    CompiledField.Builder("sportId", GraphQLString.type).build(),
    CompiledField.Builder("recurringEventId", GraphQLString.type).build()
  )

  /**
   * The alias puts the list under the response key "tabs", and its type [Tab!]! allows neither a
   * null list nor a null item.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("tabsByTaxonomyId", ObjectType.Builder("Tab").build().notNull().list().notNull())
      .alias("tabs")
      .arguments(listOf(CompiledArgument.Builder("taxonomyId", CompiledVariable("taxonomyId")).build()))
      .selections(tabSelections).build()
  )
}
