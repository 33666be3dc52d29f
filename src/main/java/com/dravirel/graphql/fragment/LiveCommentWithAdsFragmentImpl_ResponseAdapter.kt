/*
 * Reads a live-comment connection (LiveCommentWithAdsFragment) from its JSON object.
 */
package com.dravirel.graphql.fragment

/**
 * Casts to Map and List are unchecked: only the container type is tested, not its keys or
 * elements.
 */
@Suppress("UNCHECKED_CAST")
object LiveCommentWithAdsFragmentImpl_ResponseAdapter {

  /**
   * Takes the connection already decoded into maps and lists; a missing required key makes its
   * non-null cast throw.
   */
  fun fromMap(json: Map<String, Any?>): LiveCommentWithAdsFragment {
    val pageInfo = json["pageInfo"] as Map<String, Any?>
    return LiveCommentWithAdsFragment(
      edges = (json["edges"] as List<Map<String, Any?>>).map { LiveCommentWithAdsFragment.Edge(node(it["node"] as Map<String, Any?>)) },
      pageInfo = LiveCommentWithAdsFragment.PageInfo(pageInfo["hasNextPage"] as Boolean, pageInfo["endCursor"] as String?)
    )
  }

  /**
   * isHighlighted becomes false when its key is missing or null; action is null when its key is
   * missing or null.
   */
  private fun node(json: Map<String, Any?>) = LiveCommentWithAdsFragment.Node(
    __typename = json["__typename"] as String,
    id = json["id"] as String,
    minute = json["minute"] as String?,
    title = json["title"] as String?,
    text = json["text"] as String?,
    isHighlighted = json["isHighlighted"] as Boolean? ?: false,
    action = (json["action"] as Map<String, Any?>?)?.let {
      // Positional order is type, side, player, secondPlayer; type is required, the rest may be
      // null.
      LiveCommentWithAdsFragment.Action(it["type"] as String, it["side"] as String?, it["player"] as String?, it["secondPlayer"] as String?)
    }
  )
}
