/*
 * Checks that the resolver recovers from a failed resolve: the first resolve fails and puts the
 * state into VideoError, and after retry the second answer delivers the item to
 * playerMediaItemObservable.
 */
package com.veltavo.playlist

import android.os.Looper
import com.veltavo.videoplayer.PlayerEventBehavior
import com.veltavo.videoplayer.PlayerEventPublisher
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.PlayerMediaItem
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import com.veltavo.videoplayer.common.providers.ContentResolverService
import io.reactivex.Single
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaylistItemResolverTest {

    @Test
    fun retryAfterAFailedResolveDeliversTheItem() {
        val state = PlayerEventBehavior<VideoPlayerState>()
        val resolver = PlaylistItemResolver(state, PlayerEventPublisher())
        // Each resolve call takes the next answer, first the IOException, then a success with item
        // = null; a third call would throw on the empty list. The assertion expects the delivered
        // item to be built from the MediaItem passed in, even though the result carries none.
        val answers = mutableListOf<Single<ContentResolverResult>>(
            Single.error(IOException("offline")),
            Single.just(ContentResolverResult.Success(item = null))
        )
        val service = object : ContentResolverService {
            override fun resolve(mediaItem: MediaItem) = answers.removeAt(0)
        }
        val items = mutableListOf<PlayerMediaItem>()
        resolver.playerMediaItemObservable.subscribe({ items += it }, {})
        val item = MediaItem(contentUrl = "https://example.test/1.m3u8", mediaId = "1")

        resolver.resolveContent(item, service)
        runUntil { state.value() is VideoPlayerState.VideoError }
        resolver.retry()
        runUntil { items.isNotEmpty() }

        assertEquals(listOf(PlayerMediaItem(item)), items)
    }

    /**
     * Returns quietly after 100 rounds, so a condition that is never met shows up as the assertion
     * failing.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
