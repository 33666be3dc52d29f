/*
 * Holds one ranked entry of a football competition statistic: its participant, rank, numeric value
 * and the kind of value.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment
import com.dravirel.graphql.type.ValueType

data class FootballCompetitionStatsItemFragment(
  val participant: Participant,
  val rank: Int,
  val value: Double,
  val valueType: ValueType
) : Fragment.Data {
  data class Participant(
    val __typename: String,
    val teamFragment: TeamFragment?,
    val personWithTeamFragment: PersonWithTeamFragment?
  )
}
