/*
 * Koin definition that builds a NonPlaybackControlsManager from the scope's DiscoveryPlayer and a
 * CastViewEventHandler.Factory.
 */
package com.veltavo.di

import com.veltavo.playerview.controls.CastViewEventHandler
import com.veltavo.playerview.controls.NonPlaybackControlsManager
import com.veltavo.videoplayer.DiscoveryPlayer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NonPlaybackControlsManagerFactory :
    Function2<Scope, DefinitionParameters, NonPlaybackControlsManager> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): NonPlaybackControlsManager {
        // The manager gets the factory rather than a ready handler, so it can create cast view
        // handlers itself, each bound to the DiscoveryPlayer the factory holds.
        return NonPlaybackControlsManager(
            discoveryPlayer = scope.get<DiscoveryPlayer>(),
            castViewEventHandlerFactory = scope.get<CastViewEventHandler.Factory>()
        )
    }
}
