/*
 * The TennisStandingHeaderFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import com.dravirel.graphql.type.TennisStandingHeaderType
import com.dravirel.graphql.type.ValueType

data class TennisStandingHeaderFragment(
  val main: Boolean,
  val type: TennisStandingHeaderType,
  val valueType: ValueType,
) : Fragment.Data
