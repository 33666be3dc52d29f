/*
 * Koin definition that wraps the scope's DiscoveryPlayer in a PlayerControlsDispatcher, which
 * PlayerInteractionListenerFactory then resolves as one of its dependencies.
 */
package com.veltavo.di

import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.videoplayer.DiscoveryPlayer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerControlsDispatcherFactory :
    Function2<Scope, DefinitionParameters, PlayerControlsDispatcher> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): PlayerControlsDispatcher {
        return PlayerControlsDispatcher(
            discoveryPlayer = scope.get<DiscoveryPlayer>()
        )
    }
}
