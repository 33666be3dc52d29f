package com.veltavo.videoplayer.common.providers

/**
 * Creates different content providers.
 */
interface ContentProviderFactory {
    /**
     * Create a content resolver provider.
     */
    fun createContentResolverService(): ContentResolverService

    /**
     * Create a playback reporting provider.
     */
    fun createPlaybackReportingService(): PlaybackReportingService
}
