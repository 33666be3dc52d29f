/*
 * Holds a kick-off action's clock time, id and period, with minute and added minute optional.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import com.dravirel.graphql.type.FootballPeriod

data class FootballKickOffActionFragmentHeavy(
  val additionalMinute: Int?,
  val clockTime: String,
  val id: String,
  val minute: Int?,
  val footballPeriod: FootballPeriod
) : Fragment.Data
