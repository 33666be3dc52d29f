/*
 * Declares how a playlist item is resolved: resolveContent starts a lookup and returns its
 * subscription, results arrive on the two observables, and retry repeats the last request.
 */
package com.veltavo.playlist

import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.PlayerMediaItem
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import com.veltavo.videoplayer.common.providers.ContentResolverService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface PlaylistItemResolverContract {

    fun resolveContent(mediaItem: MediaItem?, service: ContentResolverService?): Disposable

    val playerMediaItemObservable: Observable<PlayerMediaItem>

    val resolverObservable: Observable<ContentResolverResult>

    fun retry()
}
