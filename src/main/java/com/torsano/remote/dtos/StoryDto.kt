/*
 * A story as the back end's stories list returns it: its titles, images, categories and pages.
 * toStory turns it into the domain Story with its pages.
 */
package com.torsano.remote.dtos

import com.torsano.domain.entities.Category
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.stories.StoryTitles
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.domain.settings.entities.ShareMethod
import kotlinx.serialization.Serializable

/**
 * The JSON of one story: id and title are required, and every other field falls back to its
 * default when absent.
 */
@Serializable
internal data class StoryDto(
    val id: String,
    val externalId: String? = null,
    val title: String,
    val shortTitle: String? = null,
    val profilePictureUrl: String = "",
    val thumbnails: ThumbnailsDto = ThumbnailsDto(),
    val isLive: Boolean = false,
    val isPinned: Boolean = false,
    val isAd: Boolean = false,
    val categories: List<FollowableCategoryDto> = emptyList(),
    val pages: List<PageDto> = emptyList(),
) {
    fun toStory(readPages: Set<String>): Story {
        // Pages are built with LINK sharing and an empty quiz, then any page whose id is in
        // readPages is forced to READ; the others keep the status toPage gave them.
        val storyPages = pages.map { it.toPage(id, ShareMethod.LINK, Quiz.EMPTY) }
            .map { if (it.pageId in readPages) it.copy(readStatus = ReadStatus.READ) else it }
        // shortDisplay falls back to the long title. The story is READ only if it has at least one
        // page and all of them are read, so a story with no pages stays UNREAD; with 3 pages and 2
        // read, it is UNREAD.
        return Story(
            id = id,
            titles = StoryTitles(longDisplay = title, shortDisplay = shortTitle ?: title),
            profilePictureUri = profilePictureUrl,
            readStatus = if (storyPages.isNotEmpty() && storyPages.all { it.isRead }) ReadStatus.READ else ReadStatus.UNREAD,
            isLive = isLive,
            thumbnails = Thumbnails(thumbnails.small, thumbnails.medium, thumbnails.large),
            pages = storyPages,
            categories = categories.map { Category(it.id, it.name, it.externalId) },
            isAd = isAd,
            externalId = externalId,
            isPinned = isPinned,
        )
    }
}

/**
 * The response body of the stories list.
 */
@Serializable
internal data class StoriesDto(val stories: List<StoryDto>)

@Serializable
internal data class ClipsDto(val id: String, val title: String = "", val clips: List<ClipDto>)

/**
 * Missing fields mean search is off and sharing is by link.
 */
@Serializable
internal data class SettingsDto(val searchEnabled: Boolean = false, val shareMethod: ShareMethodDto = ShareMethodDto.LINK)

/**
 * Missing read lists become empty, while missing poll answers and viewed clips stay null.
 */
@Serializable
internal data class UserStatusDto(
    val readPages: List<String> = emptyList(),
    val readStories: List<String> = emptyList(),
    val pollAnswers: Map<String, String>? = null,
    val viewedClips: List<String>? = null,
)
