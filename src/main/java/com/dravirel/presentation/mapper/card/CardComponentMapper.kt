/*
 * Maps a feed's card positions to the cards that show them: the position's template picks hero,
 * secondary, marketing, a rail's title or a match card, the content's type picks the article, video or
 * channel card. Content a template
 * can't show is left out.
 */
package com.dravirel.presentation.mapper.card

import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.CardTemplate
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.model.CardUiModel
import javax.inject.Inject

class CardComponentMapper @Inject constructor() {

    fun map(cardPosition: CardPosition): CardComponent? {
        val content = cardPosition.content
        val type = when (cardPosition.template) {
            CardTemplate.HERO -> when (content.type) {
                ARTICLE -> CardComponentType.HERO_CARD_ARTICLE
                VIDEO -> CardComponentType.HERO_CARD_VIDEO
                PLAYLIST -> CardComponentType.HERO_CARD_PLAYLIST
                else -> null
            }
            CardTemplate.SECONDARY -> when (content.type) {
                ARTICLE -> CardComponentType.SECONDARY_CARD_ARTICLE
                VIDEO -> CardComponentType.SECONDARY_CARD_VIDEO
                PLAYLIST -> CardComponentType.SECONDARY_CARD_PLAYLIST
                CHANNEL -> CardComponentType.SECONDARY_CARD_CHANNEL
                in SPORT_DATA -> CardComponentType.SECONDARY_CARD_SPORT_DATA
                else -> null
            }
            CardTemplate.MARKETING -> CardComponentType.MARKETING_CARD.takeIf { content.type == MARKETING }
            CardTemplate.RAIL -> CardComponentType.RAIL.takeIf { content.type == RAIL }
            CardTemplate.MATCH -> CardComponentType.MATCH_CARD.takeIf { content.type == MATCH }
        } ?: return null
        return CardComponent(
            type,
            CardUiModel(content.id, content.title, content.subtitle, content.sportName, content.pictureUrl, content.link, content.type)
        )
    }

    fun map(cardPositions: List<CardPosition>): List<CardComponent> = cardPositions.mapNotNull(::map)

    private companion object {
        const val ARTICLE = "Article"
        const val VIDEO = "Video"
        const val MARKETING = "Marketing"
        const val PLAYLIST = "Playlist"
        const val CHANNEL = "Channel"
        const val RAIL = "Rail"
        const val MATCH = "Match"
        /** The sports-data entries (sports, families, competitions, teams...) a card opens the hub page of. */
        val SPORT_DATA = setOf("Sport", "SportFamily", "Competition", "RecurringEvent", "Team", "Player", "Country")
    }
}
