/*
 * Resolves one MediaItem through a ContentResolverService on an IO thread and delivers the outcome
 * on the Android main thread. resolveContent saves the item and service for retry. A
 * ResultResolver bound to that item then turns each result into a raw result event, a
 * PlayerMediaItem and an analytics MediaItemLoaded event. A failure also produces a VideoError
 * player state. Without a service, the original item is emitted unresolved. Both publishers are
 * shared by every call, so listeners see the results of all requests.
 */
package com.veltavo.playlist

import com.veltavo.utils.sonicErrorMapper
import com.veltavo.utils.toMediaItem
import com.veltavo.videoplayer.PlayerEventBehavior
import com.veltavo.videoplayer.PlayerEventPublisher
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.veltavo.videoplayer.common.contentmodel.PlayerMediaItem
import com.veltavo.videoplayer.common.core.MediaMetaData
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import com.veltavo.videoplayer.common.providers.ContentResolverService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * This class is responsible for resolving all the contents specified in the MediaItem.
 */
public class PlaylistItemResolver(
    val playerStateObservable: PlayerEventBehavior<VideoPlayerState>,
    val analyticsObservable: PlayerEventPublisher<MediaMetaData>
) : PlaylistItemResolverContract {

    private val resolverEventPublisher = PlayerEventPublisher<ContentResolverResult>()
    /**
     * Only subscribers present at emission time receive items, so listeners must subscribe before
     * resolveContent runs.
     */
    private val playerMediaItemEventPublisher = PublishSubject.create<PlayerMediaItem>()

    override val playerMediaItemObservable: Observable<PlayerMediaItem> = playerMediaItemEventPublisher
    override val resolverObservable: Observable<ContentResolverResult> = resolverEventPublisher.listen()

    /**
     * Saved so retry can repeat the last non-null request; the service itself may be null.
     */
    private var lastContentResolverService: ContentResolverService? = null

    private var lastMediaItem: MediaItem? = null

    /**
     * Resolves the content specified in the MediaItem.
     *
     * @param mediaItem: MediaItem
     * @param service: ContentResolverService - sonic / plugin
     */
    override fun resolveContent(
        mediaItem: MediaItem?,
        service: ContentResolverService?
    ): Disposable {
        // A null item returns an empty Disposable, emits nothing and leaves the saved request
        // untouched.
        if (mediaItem != null) {
            lastMediaItem = mediaItem
            lastContentResolverService = service
            ResultResolver(mediaItem).let { resultResolver ->
                var disposable = service?.resolve(resultResolver.sourceMediaItem)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                        resultResolver::resolveResult,
                        resultResolver::resolveError
                    )
                // A null service leaves disposable null, and the source item is then emitted
                // as-is, synchronously, before this call returns.
                if (disposable == null) {
                    disposable = resultResolver.unresolvable()
                }
                return disposable
            }
        }
        return Disposables.empty()
    }

    override fun retry() {
        resolveContent(lastMediaItem, lastContentResolverService)
    }

    inner class ResultResolver(val sourceMediaItem: MediaItem) {
        /**
         * Handles a failure of the stream itself rather than an Error result: it reports the
         * failure as an Error result would and leaves the media item subject open for retry.
         */
        fun resolveError(error: Throwable) {
            emitErrorEvents(ContentResolverResult.Error(throwable = error))
        }

        fun resolveResult(result: ContentResolverResult) {
            when (result) {
                is ContentResolverResult.Success -> emitMediaEvents(result)
                is ContentResolverResult.Error -> emitErrorEvents(result)
            }
        }

        /**
         * The raw result is published first. The player state is then set to a VideoError whose
         * type comes from sonicErrorMapper and whose message carries the api error code and the
         * status.
         */
        private fun emitErrorEvents(result: ContentResolverResult.Error) {
            resolverEventPublisher.publish(result)
            VideoPlayerState.VideoError(
                playerErrorType = sonicErrorMapper(result),
                exception = Exception(
                    "Failed to resolve content. " +
                            "apiErrorCode [${result.apiErrorCode}] " +
                            "status [${result.status}]",
                    result.throwable
                )
            ).let { error ->
                playerStateObservable.set(error)
            }
        }

        /**
         * A Success with no item falls back to the source MediaItem. Otherwise the item is
         * converted using the plugin data and ad params, and missing drm info becomes a default
         * PlayerItemDrm.
         */
        private fun emitMediaEvents(result: ContentResolverResult.Success) {
            resolverEventPublisher.publish(result)

            val contentItem = result.item
            if (contentItem == null) {
                emitUnresolvedMediaItem()
            } else {
                val mediaItem = contentItem.toMediaItem(
                    result.pluginData,
                    result.extraAdRequestParams
                )
                val playerMediaItem = PlayerMediaItem(
                    mediaItem = mediaItem,
                    playerDrm = contentItem.drmInfo ?: PlayerItemDrm()
                )
                // The media item is emitted before the analytics event, so player subscribers
                // receive it first.
                playerMediaItemEventPublisher.onNext(playerMediaItem)
                analyticsObservable.publish(MediaMetaData.MediaItemLoaded(mediaItem))
            }
        }

        private fun emitUnresolvedMediaItem() {
            analyticsObservable.publish(MediaMetaData.MediaItemLoaded(sourceMediaItem))
            playerMediaItemEventPublisher.onNext(PlayerMediaItem(sourceMediaItem))
        }

        /**
         * Emits synchronously and returns an empty Disposable, because no subscription exists.
         */
        fun unresolvable(): Disposable {
            emitUnresolvedMediaItem()
            return Disposables.empty()
        }
    }
}
