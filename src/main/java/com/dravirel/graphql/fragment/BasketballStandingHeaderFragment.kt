/*
 * The BasketballStandingHeaderFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import com.dravirel.graphql.type.BasketballStandingHeaderType
import com.dravirel.graphql.type.ValueType

data class BasketballStandingHeaderFragment(
  val main: Boolean,
  val type: BasketballStandingHeaderType,
  val valueType: ValueType,
) : Fragment.Data
