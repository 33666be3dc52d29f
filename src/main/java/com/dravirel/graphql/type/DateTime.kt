/*
 * The schema's DateTime scalar (an ISO-8601 date-time, read as java.time.ZonedDateTime).
 */
package com.dravirel.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class DateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType("DateTime", "java.time.ZonedDateTime")
  }
}
