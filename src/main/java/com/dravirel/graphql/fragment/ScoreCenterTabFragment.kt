/*
 * One score-centre tab that the back end names for a sport, a family or a recurring event: its id,
 * its label and its type (the kind of score-centre page it shows).
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import com.dravirel.graphql.type.ScoreCenterTabType

data class ScoreCenterTabFragment(
  val id: String,
  val label: String,
  val type: ScoreCenterTabType,
) : Fragment.Data
