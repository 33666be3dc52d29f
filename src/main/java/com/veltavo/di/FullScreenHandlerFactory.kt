/*
 * Koin definition that builds a FullScreenHandler for the DiscoveryMediaPlayerView passed as the
 * first injection parameter. It also needs a FullScreenHandlerStateSaver resolved from the scope,
 * which must therefore be registered there too.
 */
package com.veltavo.di

import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.FullScreenHandler
import com.veltavo.playerview.FullScreenHandlerStateSaver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FullScreenHandlerFactory : Function2<Scope, DefinitionParameters, FullScreenHandler> {
    override fun invoke(factory: Scope, params: DefinitionParameters): FullScreenHandler {
        return FullScreenHandler(params.component1<DiscoveryMediaPlayerView>(), factory.get<FullScreenHandlerStateSaver>())
    }
}
