/*
 * Holds one rugby kick-off action read from a GraphQL response; only minute and timestamp may be
 * null.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import com.dravirel.graphql.type.RugbyPeriod
import java.time.ZonedDateTime

data class RugbyKickOffActionHeavyFragment(
  val id: String,
  val clockTime: String,
  val minute: Int?,
  val period: RugbyPeriod,
  val timestamp: ZonedDateTime?
) : Fragment.Data
