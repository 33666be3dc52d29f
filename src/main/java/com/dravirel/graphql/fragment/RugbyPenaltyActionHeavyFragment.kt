/*
 * Holds one rugby penalty action: a required id and clock time, plus an optional minute, timestamp
 * and player.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import java.time.ZonedDateTime

data class RugbyPenaltyActionHeavyFragment(
  val id: String,
  val clockTime: String,
  val minute: Int?,
  val timestamp: ZonedDateTime?,
  val player: Player?
) : Fragment.Data {
  data class Player(
    val __typename: String,
    val personFragmentLight: PersonFragmentLight
  )
}
