/*
 * What a secondary card shows, by the kind of content it leads to: an article with its media
 * (multimedia) or a video.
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
}
