/*
 * Keeps an ordered, mutable list of MediaItems with a current position, and plays items by
 * resolving them through the player-session PlaylistItemResolverContract. playItem, playNext and
 * playPrevious move the position and call resolve with shouldPlay true. That passes the next
 * resolved PlayerMediaItem to playerCore.playNew. Adding or removing items shifts playlistPosition
 * to follow the items that move. These changes never start playback.
 */
package com.veltavo.playlist

import com.veltavo.di.Di
import com.veltavo.di.PlayerDiComponent
import com.veltavo.di.playerScopeName
import com.veltavo.videoplayer.PlayerCore
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.core.Playlist
import com.veltavo.videoplayer.common.providers.ContentResolverService
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.Koin

class PlaylistProvider(
    private val playerCore: PlayerCore,
    private val mediaItemList: MutableList<MediaItem> = mutableListOf(),
    override val koinInstance: Koin = Di.koin()
) : Playlist, PlayerDiComponent {

    override var playlistPosition: Int = 0
        private set

    private val currentMediaItem: MediaItem?
        get() = when {
            mediaItemList.isEmpty() -> null
            else -> mediaItemList[playlistPosition]
        }

    var service: ContentResolverService? = null

    // The player session scope is obtained eagerly; the resolver itself is fetched lazily from it.
    private val playlistItemResolver by getKoin().getOrCreateScope("playerSession", playerScopeName).let { scope ->
        lazy { scope.get<PlaylistItemResolverContract>() }
    }

    private fun setItemPosition(pos: Int) {
        // Out-of-range positions are ignored: playNext on the last item changes neither the
        // position nor playback.
        if (pos >= 0 && pos < mediaItemList.size) {
            playlistPosition = pos
            resolve(shouldPlay = true)
        }
    }

    override fun addAllItems(videoItems: List<MediaItem>, pos: Int) {
        // A pos of -1 appends the items. Any other pos inserts them there, and in a non-empty list a
        // current position at or after pos moves by the count inserted. For example, position 3 with 2 items
        // inserted at 1 becomes 5.
        when (pos) {
            -1 -> mediaItemList.addAll(videoItems)
            else -> {
                mediaItemList.addAll(pos, videoItems)

                if (mediaItemList.size > videoItems.size && playlistPosition >= pos) {
                    playlistPosition += videoItems.size
                }
            }
        }
    }

    override fun addItem(videoItem: MediaItem, pos: Int) {
        when (pos) {
            -1 -> mediaItemList.add(videoItem)
            else -> {
                mediaItemList.add(pos, videoItem)

                if (mediaItemList.size > 1 && playlistPosition >= pos) {
                    playlistPosition++
                }
            }
        }
    }

    override val playlistSize: Int
        get() {
        return mediaItemList.size
    }

    override fun playItem(videoItem: MediaItem) {
        // An item not in the list gives -1, which setItemPosition ignores.
        val position = mediaItemList.indexOf(videoItem)
        playItem(position)
    }

    override fun playItem(pos: Int) {
        setItemPosition(pos)
    }

    override fun playNext() {
        setItemPosition(this.playlistPosition + 1)
    }

    override fun playPrevious() {
        setItemPosition(this.playlistPosition - 1)
    }

    override fun removeAllItems() {
        mediaItemList.clear()
        playlistPosition = 0
    }

    override fun removeItem(videoItem: MediaItem) {
        val index = mediaItemList.indexOf(videoItem)
        // Removing at or before the current position moves it back one, floored at 0. For example,
        // position 2 with index 0 removed becomes 1.
        if (mediaItemList.remove(videoItem) && index <= playlistPosition) {
            playlistPosition = Math.max(0, playlistPosition - 1)
        }

    }

    fun resolve(shouldPlay: Boolean = false): CompositeDisposable {
        return CompositeDisposable().apply {
            // The take(1) subscription is made before resolveContent runs, so a synchronous
            // emission is still caught. The filter drops the item when shouldPlay is false.
            addAll(
                playlistItemResolver.playerMediaItemObservable
                    .take(1)
                    .filter { shouldPlay }
                    .subscribe { mediaItem ->
                        playerCore.playNew(mediaItem)
                    },
                playlistItemResolver.resolveContent(
                    currentMediaItem,
                    this@PlaylistProvider.service
                )
            )
        }
    }
}
