/*
 * The RugbyLeagueStandingHeaderFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import com.dravirel.graphql.type.RugbyLeagueStandingHeaderType
import com.dravirel.graphql.type.ValueType

data class RugbyLeagueStandingHeaderFragment(
  val main: Boolean,
  val type: RugbyLeagueStandingHeaderType,
  val valueType: ValueType,
) : Fragment.Data
