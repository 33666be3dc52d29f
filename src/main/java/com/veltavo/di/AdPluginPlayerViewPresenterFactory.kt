/*
 * Koin definition function that builds the ad plugin's player-view presenter. It pairs a view
 * handed over by the caller at injection time with the PlayerControlsDispatcher resolved from the
 * same scope.
 */
package com.veltavo.di

import com.veltavo.ads.DiscoveryAdPluginPlayerViewContract
import com.veltavo.ads.DiscoveryAdPluginPlayerViewPresenter
import com.veltavo.playerview.controls.PlayerControlsDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdPluginPlayerViewPresenterFactory : Function2<Scope, DefinitionParameters, DiscoveryAdPluginPlayerViewContract.Presenter> {
    override fun invoke(factory: Scope, params: DefinitionParameters): DiscoveryAdPluginPlayerViewContract.Presenter {
        // The caller must pass the View as the first injection parameter, because component1 reads
        // position zero and casts it to this type.
        val view = params.component1<DiscoveryAdPluginPlayerViewContract.View>()
        return DiscoveryAdPluginPlayerViewPresenter(
            view,
            factory.get<PlayerControlsDispatcher>()
        )
    }
}
