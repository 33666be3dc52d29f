/*
 * The MotorSportsStandingHeaderFragment fragment's data: the object's __typename, the one field of it that the tree reads.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class MotorSportsStandingHeaderFragment(
  val __typename: String,
) : Fragment.Data
