/*
 * The VolleyballStandingHeaderFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import com.dravirel.graphql.type.ValueType
import com.dravirel.graphql.type.VolleyballStandingHeaderType

data class VolleyballStandingHeaderFragment(
  val main: Boolean,
  val type: VolleyballStandingHeaderType,
  val valueType: ValueType,
) : Fragment.Data
