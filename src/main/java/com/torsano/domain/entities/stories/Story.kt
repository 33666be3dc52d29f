package com.torsano.domain.entities.stories

import com.torsano.domain.entities.Category
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.readstatus.StoryStatusStoreImpl
import com.torsano.remote.dtos.EngagementUnit
import com.torsano.remote.dtos.ReadStatus

/** A story (or a clip played as a one-page story): its titles, images, categories and pages. */
data class Story(
    val id: String,
    val titles: StoryTitles,
    val profilePictureUri: String,
    val readStatus: ReadStatus = ReadStatus.UNREAD,
    val sortOrder: Int = 0,
    val isLive: Boolean = false,
    val thumbnails: Thumbnails = Thumbnails("", "", ""),
    val pages: List<Page> = emptyList(),
    val categories: List<Category> = emptyList(),
    val shareUrl: String = "",
    val isSponsored: Boolean = false,
    val isAd: Boolean = false,
    val adId: String? = null,
    val trackingPixels: List<String>? = null,
    val engagementUnit: EngagementUnit? = null,
    val isClip: Boolean = false,
    val isLoaded: Boolean = true,
    val externalId: String? = null,
    val isPinned: Boolean = false,
    val isPlaceholder: Boolean = false,
) {
    val isRead: Boolean get() = readStatus == ReadStatus.READ

    /** The page a story opens at: its first page not yet read, or its first page when all are. */
    fun getFirstUnreadPage(readStatusRepo: StoryStatusStoreImpl): Page? =
        pages.firstOrNull { !readStatusRepo.isPageRead(it.pageId) } ?: pages.firstOrNull()

    companion object {
        /** The grey tiles shown while a list loads. */
        fun placeholders(count: Int): List<Story> = List(count) { placeholder(it) }

        /** A grey tile shown while the list loads. */
        fun placeholder(index: Int) = Story(
            id = "placeholder-$index",
            titles = StoryTitles(""),
            profilePictureUri = "",
            isPlaceholder = true,
            isLoaded = false,
        )
    }
}
