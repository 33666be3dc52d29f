/*
 * The schema's built-in ID scalar.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
