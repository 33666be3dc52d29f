/*
 * Assembles the DiscoveryPlayer from seven scope-resolved collaborators, among them the playlist
 * item resolver, the player core, cast manager, audio track selection handler and presenter.
 */
package com.veltavo.di

import com.veltavo.videoplayer.DiscoveryPlayer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DiscoveryPlayerFactory : Function2<Scope, DefinitionParameters, DiscoveryPlayer> {
    /**
     * The definition parameters are never read, so any values passed at resolution time have no
     * effect on the player.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DiscoveryPlayer {
        // The seventh constructor argument keeps its default value.
        return DiscoveryPlayer(
            exoPlayerEventHandler = scope.get(),
            playlistItemResolverContract = scope.get(),
            exoPlayerWrapper = scope.get(),
            playerCore = scope.get(),
            trackSelectionHandler = scope.get(),
            castManager = scope.get(),
            discoveryPlayerPresenter = scope.get()
        )
    }
}
