/*
 * Koin definition that builds a PlayerEventsCoordinator from the ExoPlayerWrapper and CastManager
 * already registered in the same scope.
 */
package com.veltavo.di

import com.veltavo.cast.CastManager
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.presenter.PlayerEventsCoordinator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerEventsCoordinatorDefinition :
    Function2<Scope, DefinitionParameters, PlayerEventsCoordinator> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): PlayerEventsCoordinator {
        // Both types must be resolvable in this scope, or the Koin lookup fails before the
        // coordinator is constructed.
        return PlayerEventsCoordinator(
            exoPlayerWrapper = scope.get<ExoPlayerWrapper>(),
            castManager = scope.get<CastManager>(),
        )
    }
}
