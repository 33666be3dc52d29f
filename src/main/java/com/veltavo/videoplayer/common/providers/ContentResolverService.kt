package com.veltavo.videoplayer.common.providers

import com.veltavo.videoplayer.common.contentmodel.MediaItem

import io.reactivex.Single

/**
 * Resolves content based on the implementation.
 */
interface ContentResolverService {
    /**
     * Resolve the given media item.
     *
     * @param mediaItem            media item to resolve
     */
    fun resolve(mediaItem: MediaItem): Single<ContentResolverResult>
}
