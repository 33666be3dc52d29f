/*
 * Builds the PlaylistItemResolver for Koin from two qualified scope lookups. The state event
 * behavior is registered under the VideoPlayerState type qualifier, and the media metadata
 * publisher under the MediaMetaData qualifier.
 */
package com.veltavo.di

import com.veltavo.playlist.PlaylistItemResolver
import com.veltavo.playlist.PlaylistItemResolverContract
import com.veltavo.videoplayer.common.core.MediaMetaData
import com.veltavo.videoplayer.common.core.VideoPlayerState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object PlaylistItemResolverFactory : (Scope, DefinitionParameters) -> PlaylistItemResolverContract {
    /**
     * Both dependencies come from the scope, so callers need pass no parameters. The qualifiers
     * must match the ones used at registration, or Koin cannot find the definitions.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlaylistItemResolverContract =
        PlaylistItemResolver(
            playerStateObservable = scope.get(qualifier = TypeQualifier(VideoPlayerState::class)),
            analyticsObservable = scope.get(qualifier = TypeQualifier(MediaMetaData::class))
        )
}
