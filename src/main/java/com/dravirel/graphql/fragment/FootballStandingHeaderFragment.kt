/*
 * The FootballStandingHeaderFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import com.dravirel.graphql.type.FootballStandingHeaderType
import com.dravirel.graphql.type.ValueType

data class FootballStandingHeaderFragment(
  val main: Boolean,
  val type: FootballStandingHeaderType,
  val valueType: ValueType,
) : Fragment.Data
