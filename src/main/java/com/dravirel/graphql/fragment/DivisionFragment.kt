/*
 * The DivisionFragment fragment's data as its response adapter reads and writes it (Apollo Kotlin 3.x model).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class DivisionFragment(
  val id: String,
  val name: String,
) : Fragment.Data
