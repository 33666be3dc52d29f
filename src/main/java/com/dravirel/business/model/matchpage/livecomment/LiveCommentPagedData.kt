/*
 * A page of live comments (newest first) and the cursor of the next page, if there is one.
 */
package com.dravirel.business.model.matchpage.livecomment

data class LiveCommentPagedData(
    val comments: List<LiveCommentModel>,
    val hasNextPage: Boolean,
    val endCursor: String?
)
