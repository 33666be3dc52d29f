/*
 * The schema's TrackCyclingParticipant object type.
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.ObjectType

class TrackCyclingParticipant {
  companion object {
    /**
     * Built from its name alone; no other builder option is set.
     */
    val type: ObjectType = ObjectType.Builder(name = "TrackCyclingParticipant").build()
  }
}
