/*
 * Builds the ExoPlayerEventHandler for Koin with the same two qualified lookups the playlist
 * resolver makes: the behavior under the VideoPlayerState qualifier and the publisher under the
 * MediaMetaData qualifier. Definition parameters are ignored, and the qualifiers must match those
 * used when these types were registered, or resolution fails.
 */
package com.veltavo.di

import com.veltavo.exoplayer.ExoPlayerEventHandler
import com.veltavo.videoplayer.common.core.MediaMetaData
import com.veltavo.videoplayer.common.core.VideoPlayerState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object ExoPlayerEventHandlerFactory : (Scope, DefinitionParameters) -> ExoPlayerEventHandler {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ExoPlayerEventHandler =
        ExoPlayerEventHandler(
            stateEventBehavior = scope.get(qualifier = TypeQualifier(VideoPlayerState::class)),
            mediaMetaDataEventPublisher = scope.get(qualifier = TypeQualifier(MediaMetaData::class))
        )
}
