/*
 * The RugbyDropKickActionHeavyFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import java.time.ZonedDateTime

data class RugbyDropKickActionHeavyFragment(
  val id: String,
  val clockTime: String,
  val minute: Int?,
  val timestamp: ZonedDateTime?,
  val player: Player?,
) : Fragment.Data {
  data class Player(
    val __typename: String,
    val personFragmentLight: PersonFragmentLight,
  )
}
