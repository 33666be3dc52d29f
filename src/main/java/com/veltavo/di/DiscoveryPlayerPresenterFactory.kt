/*
 * Answers a request for the DiscoveryPlayerPresenter type with a DiscoveryPlayerPresenterDelegate,
 * so code that resolves the presenter sees only that type.
 */
package com.veltavo.di

import com.veltavo.presenter.DiscoveryPlayerPresenter
import com.veltavo.presenter.DiscoveryPlayerPresenterDelegate
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DiscoveryPlayerPresenterFactory :
    Function2<Scope, DefinitionParameters, DiscoveryPlayerPresenter> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DiscoveryPlayerPresenter {
        // The wrapper and the coordinator come from the same scope, so both must already be
        // declared there when this runs.
        return DiscoveryPlayerPresenterDelegate(
            exoPlayerWrapper = scope.get(),
            playerEventsCoordinator = scope.get()
        )
    }
}
