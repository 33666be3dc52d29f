/*
 * Reads a ScoreCenterTabFragment from the JSON object of one tab (read whole by the query's adapter).
 */
package com.dravirel.graphql.fragment

import com.dravirel.graphql.type.ScoreCenterTabType

object ScoreCenterTabFragmentImpl_ResponseAdapter {

  fun fromMap(json: Map<String, Any?>): ScoreCenterTabFragment = ScoreCenterTabFragment(
    id = json["id"] as String,
    label = json["label"] as String,
    type = ScoreCenterTabType.safeValueOf(json["type"] as String),
  )
}
