/*
 * A tab of a tabbed page (the Watch tab's tabs): its id, title and the kind of content it shows
 * (type), with the taxonomy, sport and recurring-event ids its content is read by.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class TabFragment(
  val id: String,
  val title: String,
  val type: String,
  val taxonomyId: String?,
  val sportId: String?,
  val recurringEventId: String?,
) : Fragment.Data
