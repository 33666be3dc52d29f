/*
 * Holds a rugby conversion action: id, clock time, optional minute and zoned timestamp, and an
 * optional player kept as a PersonFragmentLight.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import java.time.ZonedDateTime

data class RugbyConversionActionHeavyFragment(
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
