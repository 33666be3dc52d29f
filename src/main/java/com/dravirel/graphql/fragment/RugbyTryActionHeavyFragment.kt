/*
 * Holds one rugby try with its id, clock time and try type, plus an optional minute, timestamp and
 * player, the player given as a __typename with a PersonFragmentLight.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import com.dravirel.graphql.type.RugbyTryActionType
import java.time.ZonedDateTime

data class RugbyTryActionHeavyFragment(
    val id: String,
    val clockTime: String,
    val minute: Int?,
    val timestamp: ZonedDateTime?,
    val player: Player?,
    val tryType: RugbyTryActionType,
) : Fragment.Data {
    data class Player(
        val __typename: String,
        val personFragmentLight: PersonFragmentLight,
    )
}
