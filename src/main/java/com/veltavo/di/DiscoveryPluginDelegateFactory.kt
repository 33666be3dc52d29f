/*
 * Creates a DiscoveryPluginDelegate from mixed sources. The Context comes from the Koin scope,
 * while the player API and the player events are supplied by the caller at resolution time.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.plugin.DiscoveryPluginDelegate
import com.veltavo.videoplayer.common.core.PlayerApi
import com.veltavo.videoplayer.common.core.PlayerEvents
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DiscoveryPluginDelegateFactory :
    (Scope, DefinitionParameters) -> DiscoveryPluginDelegate {

    override fun invoke(factory: Scope, parameters: DefinitionParameters): DiscoveryPluginDelegate {
        // Callers pass the PlayerApi first and the PlayerEvents second. The Context is not a
        // parameter here, because it is resolved from the scope.
        return DiscoveryPluginDelegate(
            context = factory.get<Context>(),
            playerApi = parameters.component1<PlayerApi>(),
            playerEvents = parameters.component2<PlayerEvents>()
        )
    }
}
