/*
 * Holds one handball player's lineup entry: jersey number, captaincy, optional role, lineup
 * status, and the player with its __typename and PersonFragmentLight data.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import com.dravirel.graphql.type.HandballPlayerRole
import com.dravirel.graphql.type.LineupStatus

data class HandballPlayerLineupFragment(
  val jerseyNumber: String,
  val isCaptain: Boolean,
  val handballRole: HandballPlayerRole?,
  val status: LineupStatus,
  val player: Player
) : Fragment.Data {
  data class Player(
    val __typename: String,
    val personFragmentLight: PersonFragmentLight
  )
}
