/*
 * Builds a spoken description for a tile from its flags and title, in a fixed order: read state,
 * pinned, live, kind, then the title.
 */
package com.torsano.ui.compose.components.tiles

fun calculateContentDescription(
    title: String,
    isUnread: Boolean,
    isPinned: Boolean,
    isLive: Boolean,
    isStory: Boolean,
) = buildString {
    // Stories always say Read or Unread, while clips only mention Unread. For example, an unread
    // pinned live story "Hi" gives "Unread Pinned Live Story Hi".
    if (isStory) {
        if (!isUnread) {
            append("Read ")
        } else {
            append("Unread ")
        }
    } else {
        if (isUnread) {
            append("Unread ")
        }
    }
    if (isPinned) {
        append("Pinned ")
    }
    if (isLive) {
        append("Live ")
    }
    if (isStory) {
        append("Story ")
    } else {
        append("Clip ")
    }
    append(title)
}
