/*
 * Holds the parsed standings default filters: a required list of dropdowns plus an optional picker
 * and tabs, each pairing its object's __typename with a filter fragment read from that same
 * object.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class ScoreCenterStandingsDefaultFiltersFragment(
  val dropdowns: List<Dropdown>,
  val picker: Picker?,
  val tabs: Tabs?
) : Fragment.Data {
  data class Dropdown(
    val __typename: String,
    val scoreCenterFlatListFilterFragment: ScoreCenterFlatListFilterFragment
  )

  data class Tabs(
    val __typename: String,
    val scoreCenterFlatListFilterFragment: ScoreCenterFlatListFilterFragment
  )

  data class Picker(
    val __typename: String,
    val scoreCenterListFilterFragment: ScoreCenterListFilterFragment
  )
}
