/*
 * The RugbyStandingHeaderFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import com.dravirel.graphql.type.RugbyStandingHeaderType
import com.dravirel.graphql.type.ValueType

data class RugbyStandingHeaderFragment(
  val main: Boolean,
  val type: RugbyStandingHeaderType,
  val valueType: ValueType,
) : Fragment.Data
