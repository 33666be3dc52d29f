/*
 * The TennisStatParticipantFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class TennisStatParticipantFragment(
  val __typename: String,
  val onTennisPlayer: OnTennisPlayer?,
  val onTennisDuo: OnTennisDuo?,
) : Fragment.Data {
  data class OnTennisDuo(
    val playerA: PlayerA?,
    val playerB: PlayerB?,
  )

  data class OnTennisPlayer(
    val __typename: String,
    val tennisStatPlayerFragment: TennisStatPlayerFragment,
  )

  data class PlayerA(
    val __typename: String,
    val tennisStatPlayerFragment: TennisStatPlayerFragment,
  )

  data class PlayerB(
    val __typename: String,
    val tennisStatPlayerFragment: TennisStatPlayerFragment,
  )
}
