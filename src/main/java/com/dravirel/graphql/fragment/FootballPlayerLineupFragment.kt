/*
 * Holds one player's lineup entry: jersey number, captain flag, status and player are required,
 * while coordinates and role may be null.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import com.dravirel.graphql.type.FootballPlayerRole
import com.dravirel.graphql.type.LineupStatus

public data class FootballPlayerLineupFragment(
  public val jerseyNumber: String,
  public val isCaptain: Boolean,
  public val coordinates: Coordinates?,
  public val role: FootballPlayerRole?,
  public val status: LineupStatus,
  public val player: Player,
) : Fragment.Data {
  public data class Coordinates(
    public val x: Double?,
    public val y: Double?,
  )

  /**
   * Pairs the response __typename with the player's PersonFragmentLight data.
   */
  public data class Player(
    public val __typename: String,
    public val personFragmentLight: PersonFragmentLight,
  )
}
