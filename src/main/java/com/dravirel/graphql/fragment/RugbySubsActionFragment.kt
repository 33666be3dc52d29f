/*
 * Holds the two players in a rugby substitution, and either may be absent; each one present
 * carries its __typename with a PersonFragmentLight.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class RugbySubsActionFragment(
    val playerIn: PlayerIn?,
    val playerOut: PlayerOut?,
) : Fragment.Data {
    data class PlayerIn(
        val __typename: String,
        val personFragmentLight: PersonFragmentLight,
    )

    data class PlayerOut(
        val __typename: String,
        val personFragmentLight: PersonFragmentLight,
    )
}
