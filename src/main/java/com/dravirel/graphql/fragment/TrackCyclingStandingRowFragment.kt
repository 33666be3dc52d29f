/*
 * The TrackCyclingStandingRowFragment fragment's data: the row's rank and cell values, as trackCyclingStandingRowFragmentSelections selects them.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class TrackCyclingStandingRowFragment(
  val rank: Int?,
  val values: List<String?>,
) : Fragment.Data
