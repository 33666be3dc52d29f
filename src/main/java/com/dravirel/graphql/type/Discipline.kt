/*
 * The schema's Discipline object type.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Discipline {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Discipline").build()
  }
}
