/*
 * The schema's Venue object type.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Venue {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Venue").build()
  }
}
