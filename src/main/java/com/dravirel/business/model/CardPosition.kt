/*
 * A place in a feed: the card template shown there and the content it shows.
 */
package com.dravirel.business.model

data class CardPosition(
    val id: String,
    val template: CardTemplate,
    val content: CardContent
)

enum class CardTemplate {
    HERO, SECONDARY, MARKETING, RAIL, MATCH;

    companion object {
        fun from(value: String): CardTemplate? = entries.firstOrNull { it.name == value }
    }
}

data class CardContent(
    val type: String,
    val id: String,
    val title: String,
    val subtitle: String?,
    val sportName: String?,
    val pictureUrl: String?,
    val link: String?
)
