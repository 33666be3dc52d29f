/*
 * The clip use cases of one container, all on its ClipFeedRepository: which collection or search
 * it shows, the feed as a flow, reloading it, and choosing the clip the player opens at (by id,
 * by external id, or the first one).
 */
package com.torsano.clips

import com.torsano.clipfeed.ClipFeedRepository
import com.torsano.clipmodels.ClipFeed
import com.torsano.domain.entities.Error
import com.torsano.network.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

class ClipsEventSource(private val feedRepository: ClipFeedRepository) {
    fun setCollection(collectionId: String) = feedRepository.setCollection(collectionId)
}

class ClipsViewState(private val feedRepository: ClipFeedRepository) {
    fun setQuery(query: String) = feedRepository.setQuery(query)
}

class ClipsListObserver(private val feedRepository: ClipFeedRepository) {
    fun observeClipsList(): Flow<ClipFeed> = feedRepository.loadedFeeds.filterNotNull()
}

class RefreshClipFeedUseCase(val feedRepository: ClipFeedRepository)

class ClipsSession(val feedRepository: ClipFeedRepository)

class ClipsSelectionSource(val clipsRepository: ClipFeedRepository)

/** The clip the player shows; set by ClipLoader / ClipsLinkResolver. */
class ClipsSettings {
    private val selected = MutableStateFlow<String?>(null)
    val selectedClipId: StateFlow<String?> = selected
    fun select(clipId: String?) {
        selected.value = clipId
    }
}

/** Finds a clip by its external id in the feed (loading the feed first when it is empty). */
class ClipsLoader(private val feedRepository: ClipFeedRepository) {
    suspend fun clipIdOfExternalId(externalId: String): String? {
        if (feedRepository.feedStore.feedFlow().value.clips.isEmpty()) feedRepository.refreshClipFeed()
        return feedRepository.feedStore.feedFlow().value.clips.firstOrNull { it.externalId == externalId }?.id
    }
}

class ClipLoader(
    private val feedRepository: ClipFeedRepository,
    private val clipsLoader: ClipsLoader,
    private val clipsSettings: ClipsSettings,
) {
    /**
     * Loads the feed when it is empty and selects the clip: by id, by external id, or (when
     * allowed, or when no id is given) the first clip. Throws when there is no such clip.
     */
    suspend fun selectClipById(clipId: String?, isExternal: Boolean, allowFallbackToFirst: Boolean): String {
        if (feedRepository.feedStore.feedFlow().value.clips.isEmpty()) feedRepository.refreshClipFeed()
        val clips = feedRepository.feedStore.feedFlow().value.clips
        val found = when {
            clipId == null -> null
            isExternal -> clipsLoader.clipIdOfExternalId(clipId)
            else -> clips.firstOrNull { it.id == clipId }?.id
        }
        val selected = found ?: clips.firstOrNull()?.id?.takeIf { allowFallbackToFirst || clipId == null }
            ?: throw ApiException(Error.ContentNotFoundError(clipId))
        clipsSettings.select(selected)
        return selected
    }
}

class ClipsLinkResolver(private val clipLoader: ClipLoader) {
    suspend fun linkedSelectClipById(clipId: String?) {
        clipLoader.selectClipById(clipId, false, true)
    }
}
