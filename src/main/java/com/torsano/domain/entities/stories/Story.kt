package com.torsano.domain.entities.stories

import com.torsano.domain.entities.Category
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.thumbnails.Thumbnails

/** A story: its titles, images, categories and pages. Read when every page has been read. */
data class Story(
    val id: String,
    val externalId: String? = null,
    val titles: StoryTitles,
    val profilePictureUri: String,
    val thumbnails: Thumbnails,
    val isLive: Boolean = false,
    val isPinned: Boolean = false,
    val isAd: Boolean = false,
    val isPlaceholder: Boolean = false,
    val categories: List<Category> = emptyList(),
    val pages: List<Page> = emptyList(),
) {
    val isRead: Boolean get() = pages.isNotEmpty() && pages.all { it.isRead }

    /** The page a story opens at: its first unread page, or its first page when all are read. */
    fun getFirstUnreadPage(): Page? = pages.firstOrNull { !it.isRead } ?: pages.firstOrNull()

    companion object {
        /** A grey tile shown while the list loads. */
        fun placeholder(index: Int) = Story(
            id = "placeholder-$index",
            titles = StoryTitles("", ""),
            profilePictureUri = "",
            thumbnails = Thumbnails("", "", ""),
            isPlaceholder = true,
        )
    }
}
