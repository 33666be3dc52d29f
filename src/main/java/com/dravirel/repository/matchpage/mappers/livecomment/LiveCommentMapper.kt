/*
 * Turns a live-comment connection (LiveCommentWithAdsFragment) into LiveCommentPagedData.
 */
package com.dravirel.repository.matchpage.mappers.livecomment

import com.dravirel.business.model.matchpage.livecomment.LiveCommentModel
import com.dravirel.business.model.matchpage.livecomment.LiveCommentPagedData
import com.dravirel.business.model.matchpage.livecomment.MatchActionModel
import com.dravirel.graphql.fragment.LiveCommentWithAdsFragment
import javax.inject.Inject

/**
 * map keeps the edges in their order and turns each node into a LiveCommentModel with its optional
 * match action. It also copies hasNextPage and endCursor from pageInfo, so the caller can request
 * the next page.
 */
class LiveCommentMapper @Inject constructor() {

    fun map(fragment: LiveCommentWithAdsFragment): LiveCommentPagedData = LiveCommentPagedData(
        comments = fragment.edges.map { edge ->
            val node = edge.node
            // A comment without an action gets a null action. The side becomes a home flag that is
            // true only for exactly HOME; any other value counts as not home.
            LiveCommentModel(node.id, node.minute, node.title, node.text, node.isHighlighted,
                node.action?.let { MatchActionModel(it.type, it.side == HOME, it.player, it.secondPlayer) })
        },
        hasNextPage = fragment.pageInfo.hasNextPage,
        endCursor = fragment.pageInfo.endCursor
    )

    private companion object {
        const val HOME = "HOME"
    }
}
