/*
 * The PageInfoFragment fragment's data: a connection page's paging state, as the card-position connection reads it.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class PageInfoFragment(
  val hasNextPage: Boolean,
  val endCursor: String?,
) : Fragment.Data
