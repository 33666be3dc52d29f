/*
 * The schema's Phase object type.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Phase {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Phase").build()
  }
}
