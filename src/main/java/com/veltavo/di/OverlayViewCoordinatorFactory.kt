/*
 * Koin definition that assembles an OverlayViewCoordinator from the scope's DiscoveryPlayer, an
 * Android Handler, the PlayerInteractionListener and the NonPlaybackControlsManager.
 */
package com.veltavo.di

import android.os.Handler
import com.veltavo.playerview.controls.NonPlaybackControlsManager
import com.veltavo.playerview.controls.OverlayViewCoordinator
import com.veltavo.playerview.controls.PlayerInteractionListener
import com.veltavo.videoplayer.DiscoveryPlayer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OverlayViewCoordinatorFactory :
    Function2<Scope, DefinitionParameters, OverlayViewCoordinator> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): OverlayViewCoordinator {
        // The Handler is looked up rather than created here, so a Handler binding must exist in
        // the scope. The listener and the manager each resolve DiscoveryPlayer again through their
        // own definitions.
        return OverlayViewCoordinator(
            discoveryPlayer = scope.get<DiscoveryPlayer>(),
            handler = scope.get<Handler>(),
            playerInteractionListener = scope.get<PlayerInteractionListener>(),
            nonPlaybackControlsManager = scope.get<NonPlaybackControlsManager>()
        )
    }
}
