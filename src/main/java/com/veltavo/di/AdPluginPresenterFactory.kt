/*
 * Creates the ad plugin presenter for Koin. It pairs a view handed over by the caller at
 * resolution time with a PlayerControlsDispatcher looked up in the scope.
 */
package com.veltavo.di

import com.veltavo.ads.DiscoveryAdPluginPlayerViewContract
import com.veltavo.ads.DiscoveryAdPluginPlayerViewPresenter
import com.veltavo.playerview.controls.PlayerControlsDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdPluginPresenterFactory :
    (Scope, DefinitionParameters) -> DiscoveryAdPluginPlayerViewContract.Presenter {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DiscoveryAdPluginPlayerViewContract.Presenter {
        // The caller must pass the view as the first definition parameter, because it is read by
        // position rather than from the scope.
        val view = parameters.component1<DiscoveryAdPluginPlayerViewContract.View>()
        val playerControlsDispatcher = scope.get<PlayerControlsDispatcher>()

        return DiscoveryAdPluginPlayerViewPresenter(view, playerControlsDispatcher)
    }
}
