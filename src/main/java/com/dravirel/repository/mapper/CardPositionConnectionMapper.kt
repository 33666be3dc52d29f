/*
 * Maps a feed's card-position connection to a page of card positions; positions of a template
 * the app does not know are left out.
 */
package com.dravirel.repository.mapper

import com.dravirel.business.model.CardContent
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.CardTemplate
import com.dravirel.business.model.PagedData
import com.dravirel.graphql.fragment.CardPositionConnectionFragment
import javax.inject.Inject

class CardPositionConnectionMapper @Inject constructor() {

    fun map(connection: CardPositionConnectionFragment): PagedData<List<CardPosition>> = PagedData(
        data = connection.cardPositionConnectionEdges.mapNotNull { edge ->
            val node = edge.node
            val template = CardTemplate.from(node.template) ?: return@mapNotNull null
            with(node.content) {
                CardPosition(node.id, template, CardContent(__typename, id, title, subtitle, sportName, pictureUrl, link))
            }
        },
        hasNextPage = connection.pageInfo.hasNextPage,
        endCursor = connection.pageInfo.endCursor
    )
}
