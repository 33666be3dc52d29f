/*
 * The schema's Team object type.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Team {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Team").build()
  }
}
