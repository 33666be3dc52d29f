/*
 * Koin definition that assembles DiscoveryPlayer, which the control and overlay definitions all
 * depend on, from seven scope lookups. The presenter and audio track handler come from sibling
 * definitions. The event handler, playlist resolver, player wrapper, core and cast manager must be
 * registered in the same scope.
 */
package com.veltavo.di

import com.veltavo.audiolanguageselection.AudioTrackSelectionHandler
import com.veltavo.cast.CastManager
import com.veltavo.exoplayer.ExoPlayerEventHandler
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.playlist.PlaylistItemResolverContract
import com.veltavo.presenter.DiscoveryPlayerPresenter
import com.veltavo.videoplayer.DiscoveryPlayer
import com.veltavo.videoplayer.DiscoveryPlayerCore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DiscoveryPlayerDefinition :
    Function2<Scope, DefinitionParameters, DiscoveryPlayer> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): DiscoveryPlayer {
        // Resolving the presenter and the audio handler runs their definitions in turn, so this
        // call also needs every dependency those definitions declare.
        return DiscoveryPlayer(
            exoPlayerEventHandler = scope.get<ExoPlayerEventHandler>(),
            playlistItemResolverContract = scope.get<PlaylistItemResolverContract>(),
            exoPlayerWrapper = scope.get<ExoPlayerWrapper>(),
            playerCore = scope.get<DiscoveryPlayerCore>(),
            trackSelectionHandler = scope.get<AudioTrackSelectionHandler>(),
            castManager = scope.get<CastManager>(),
            discoveryPlayerPresenter = scope.get<DiscoveryPlayerPresenter>(),
        )
    }
}
