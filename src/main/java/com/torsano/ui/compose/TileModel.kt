/*
 * Immutable tile data built from clips or stories, holding thumbnails, titles and placeholder,
 * unread, live and pinned flags.
 */
package com.torsano.ui.compose

import com.torsano.domain.entities.thumbnails.Thumbnails

data class TileModel(
    val id: String,
    val placeholder: Boolean,
    val url: Thumbnails,
    val profileImage: String,
    val title: String,
    val shortTitle: String,
    val unread: Boolean,
    val live: Boolean,
    val pinned: Boolean,
    val alwaysLiveUnread: Boolean
)
