/*
 * Koin definition that builds a CastViewEventHandler.Factory bound to the scope's DiscoveryPlayer;
 * NonPlaybackControlsManagerFactory receives this factory rather than a handler instance.
 */
package com.veltavo.di

import com.veltavo.playerview.controls.CastViewEventHandler
import com.veltavo.videoplayer.DiscoveryPlayer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CastViewEventHandlerFactory :
    Function2<Scope, DefinitionParameters, CastViewEventHandler.Factory> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): CastViewEventHandler.Factory {
        return CastViewEventHandler.Factory(discoveryPlayer = scope.get<DiscoveryPlayer>())
    }
}
