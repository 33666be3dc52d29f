/*
 * Maps clips and stories to the shared TileModel so both kinds of content can fill the same tiles.
 */
package com.torsano.ui.compose

import com.torsano.clipmodels.Clip
import com.torsano.domain.entities.stories.Story
import com.torsano.thumbnails.ThumbnailSize

/**
 * A clip is a placeholder when its id contains "placeholder" in any case. Its short title is empty
 * and it is never pinned. Its live flag also sets alwaysLiveUnread.
 */
internal fun List<Clip>.clipsToTiles(showUnreadIndicator: Boolean = false): List<TileModel> =
    map { clip ->
        TileModel(
            clip.id,
            clip.id.contains("placeholder", true),
            clip.thumbnails,
            clip.thumbnails.getThumbnail(ThumbnailSize.SMALL),
            clip.title,
            "",
            !clip.isViewed && showUnreadIndicator,
            clip.isLive,
            false,
            clip.isLive
        )
    }

/**
 * A story is marked unread whenever it is unread, and alwaysLiveUnread is always false.
 */
internal val Story.storyToTile: TileModel
    get() = TileModel(
        this.id,
        this.isPlaceholder,
        this.thumbnails,
        profilePictureUri,
        titles.longDisplay,
        titles.shortDisplay,
        !this.isRead,
        isLive,
        isPinned,
        false
    )
