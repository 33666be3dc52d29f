/*
 * What a hero card shows, by the kind of content it leads to.
 */
package com.dravirel.uicomponents.ui.compose.feed.hero.models

/**
 * The class is sealed, so a when over its subclasses can be exhaustive without an else branch; all
 * seven data classes carry the same five fields and differ only by type.
 */
sealed class HeroCardUiModel {
    /**
     * Data-class equality also checks the runtime type, so an Article and a Video with identical
     * fields are still unequal.
     */
    abstract val id: String
    abstract val title: String
    /**
     * subtitle, category and pictureUrl may be null, and only id and title are always required.
     */
    abstract val subtitle: String?
    abstract val category: String?
    abstract val pictureUrl: String?

    data class Article(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val category: String?,
        override val pictureUrl: String?
    ) : HeroCardUiModel()

    /**
     * Has the same shape as every other subclass, so the type alone decides which kind of content
     * the card leads to.
     */
    data class Video(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val category: String?,
        override val pictureUrl: String?
    ) : HeroCardUiModel()

    data class SportEvent(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val category: String?,
        override val pictureUrl: String?
    ) : HeroCardUiModel()

    /**
     * Its fields match Video exactly, so only the type tells an AssetVideo apart from a Video.
     */
    data class AssetVideo(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val category: String?,
        override val pictureUrl: String?
    ) : HeroCardUiModel()

    data class Multiplex(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val category: String?,
        override val pictureUrl: String?
    ) : HeroCardUiModel()

    data class Podcast(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val category: String?,
        override val pictureUrl: String?
    ) : HeroCardUiModel()

    /**
     * The last of the seven kinds, and it carries the same five fields as the others.
     */
    data class ExternalContent(
        override val id: String,
        override val title: String,
        override val subtitle: String?,
        override val category: String?,
        override val pictureUrl: String?
    ) : HeroCardUiModel()
}
