/*
 * One item of a components feed: the kind of card that shows it and the card's UI model.
 */
package com.dravirel.legacyuicomponents.model

data class CardComponent(
    val type: CardComponentType,
    val content: CardUiModel
)

enum class CardComponentType {
    HERO_CARD_ARTICLE,
    HERO_CARD_VIDEO,
    SECONDARY_CARD_ARTICLE,
    SECONDARY_CARD_VIDEO,
    MARKETING_CARD,
    HERO_CARD_PLAYLIST,
    SECONDARY_CARD_PLAYLIST,
    ARTICLE_PARAGRAPH,
    ARTICLE_PICTURE,
    SECONDARY_CARD_CHANNEL,
    RAIL,
    MATCH_CARD,
    SECONDARY_CARD_SPORT_DATA,
    AD,
    /** The feeds' own widgets (placeholder cards): the Olympics competing-today and medals widgets. */
    COMPETING_TODAY_WIDGET,
    MEDALS_WIDGET
}

/** What a card shows; [id] identifies the content across pages. */
data class CardUiModel(
    val id: String,
    val title: String,
    val subtitle: String?,
    val sportName: String?,
    val pictureUrl: String?,
    val link: String?,
    /** The kind of the content (its GraphQL type name), for cards whose kind decides where they open. */
    val contentType: String? = null,
    /** The model of a feed widget's card (its placeholder's), which the widget's view shows. */
    val widget: Any? = null
)
