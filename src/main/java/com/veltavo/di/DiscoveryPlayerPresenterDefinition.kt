/*
 * Koin definition that answers requests for the DiscoveryPlayerPresenter type with a
 * DiscoveryPlayerPresenterDelegate, wired to the scope's ExoPlayerWrapper and
 * PlayerEventsCoordinator.
 */
package com.veltavo.di

import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.presenter.DiscoveryPlayerPresenter
import com.veltavo.presenter.DiscoveryPlayerPresenterDelegate
import com.veltavo.presenter.PlayerEventsCoordinator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DiscoveryPlayerPresenterDefinition :
    Function2<Scope, DefinitionParameters, DiscoveryPlayerPresenter> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): DiscoveryPlayerPresenter {
        // Callers depend only on DiscoveryPlayerPresenter, so swapping the implementation means
        // changing only this return.
        return DiscoveryPlayerPresenterDelegate(
            exoPlayerWrapper = scope.get<ExoPlayerWrapper>(),
            playerEventsCoordinator = scope.get<PlayerEventsCoordinator>()
        )
    }
}
