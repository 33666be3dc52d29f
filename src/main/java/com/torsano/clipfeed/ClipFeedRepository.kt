/*
 * The clips of one container: a collection (setCollection) or a search (setQuery), fetched from
 * the back end by refreshClipFeed into the feed store that the controller and the players read.
 */
package com.torsano.clipfeed

import com.torsano.clipmodels.Clip
import com.torsano.clipmodels.ClipFeed
import com.torsano.domain.entities.Category
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.network.StorytellerApi
import com.torsano.readstatus.StoryStatusStoreImpl
import com.torsano.remote.dtos.ClipsDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FeedStore {
    /**
     * Starts as an empty feed, so readers that check for no clips, such as ClipLoader, trigger a
     * refresh before the first load.
     */
    private val feed = MutableStateFlow(ClipFeed("", "", emptyList()))
    private val ads = MutableStateFlow<List<Clip>>(emptyList())

    fun update(clipFeed: ClipFeed) {
        // Both flows are written from the same ClipFeed, feed first, so ads ends up holding
        // exactly feed's clip list.
        feed.value = clipFeed
        ads.value = clipFeed.clips
    }

    fun feedFlow(): StateFlow<ClipFeed> = feed
    fun adsFlow(): StateFlow<List<Clip>> = ads
}

class ClipFeedRepository(private val api: StorytellerApi, private val statusStore: StoryStatusStoreImpl) {
    val feedStore = FeedStore()
    /**
     * Holds either a collection id or a query. Each setter clears the other half, so the last
     * setter wins. The starting pair (null, null) makes a refresh search with an empty query.
     */
    private val source = MutableStateFlow<Pair<String?, String?>>(null to null)
    private val loaded = MutableStateFlow<ClipFeed?>(null)

    /** The loaded feeds (null until the first load). */
    val loadedFeeds: StateFlow<ClipFeed?> = loaded

    fun setCollection(collectionId: String) {
        source.value = collectionId to null
    }

    fun setQuery(query: String) {
        source.value = null to query
    }

    /**
     * Reads the source when called, so setCollection or setQuery only take effect on the next
     * refresh. A non-null collection id is preferred over the query.
     */
    suspend fun refreshClipFeed(): ClipFeed {
        val (collectionId, query) = source.value
        val dto = when {
            collectionId != null -> api.clips(collectionId)
            else -> api.searchClips(query.orEmpty())
        }
        val feed = dto.toClipFeed()
        // The store is updated before loaded, so observers of loadedFeeds find feedStore already
        // holding the same feed.
        feedStore.update(feed)
        loaded.value = feed
        return feed
    }

    private fun ClipsDto.toClipFeed(): ClipFeed {
        // Copies the viewed ids under the store's lock. isViewed therefore reflects the statuses
        // at mapping time; clips viewed later do not change this feed.
        val viewed = synchronized(statusStore) { statusStore.viewedClipIds.toSet() }
        // Keeps the DTO's clip order. A missing description becomes an empty title.
        return ClipFeed(id, title, clips.map { clip ->
            Clip(
                id = clip.id,
                externalId = clip.externalId,
                title = clip.description.orEmpty(),
                uri = clip.url,
                posterUri = clip.playcardUrl,
                thumbnails = Thumbnails(clip.thumbnails.small, clip.thumbnails.medium, clip.thumbnails.large),
                duration = clip.duration,
                isLive = clip.isLive,
                isViewed = clip.id in viewed,
                shareUrl = clip.links.share,
                categories = clip.followableCategories.map { Category(it.id, it.name, it.externalId) },
            )
        })
    }
}
