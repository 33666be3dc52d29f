/*
 * Builds a PlayerEventsCoordinator for Koin by resolving both of its constructor arguments from
 * the scope it is invoked with, leaving the definition parameters unread.
 */
package com.veltavo.di

import com.veltavo.presenter.PlayerEventsCoordinator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerEventsCoordinatorFactory : Function2<Scope, DefinitionParameters, PlayerEventsCoordinator> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlayerEventsCoordinator {
        return PlayerEventsCoordinator(
            scope.get(),
            scope.get()
        )
    }
}
