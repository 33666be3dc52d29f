/*
 * What a secondary card shows, by the kind of content it leads to: an article with its media
 * (multimedia), a video, a match, a multiplex, a podcast or content outside the app.
 */
package com.dravirel.uicomponents.ui.compose.feed.secondary.models

sealed class SecondaryCardUiModel {
    abstract val id: String
    abstract val title: String
    abstract val category: String?
    abstract val pictureUrl: String?

    data class Multimedia(
        override val id: String,
        override val title: String,
        override val category: String?,
        override val pictureUrl: String?
    ) : SecondaryCardUiModel()

    data class Video(
        override val id: String,
        override val title: String,
        override val category: String?,
        override val pictureUrl: String?
    ) : SecondaryCardUiModel()

    data class SportEvent(
        override val id: String,
        override val title: String,
        override val category: String?,
        override val pictureUrl: String?
    ) : SecondaryCardUiModel()

    data class Multiplex(
        override val id: String,
        override val title: String,
        override val category: String?,
        override val pictureUrl: String?
    ) : SecondaryCardUiModel()

    data class Podcast(
        override val id: String,
        override val title: String,
        override val category: String?,
        override val pictureUrl: String?
    ) : SecondaryCardUiModel()

    data class ExternalContent(
        override val id: String,
        override val title: String,
        override val category: String?,
        override val pictureUrl: String?
    ) : SecondaryCardUiModel()
}
