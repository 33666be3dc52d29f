/*
 * Koin definition that builds a PlayerBackNavigator around a FullScreenHandler the caller passes
 * as the first injection parameter, instead of resolving one from the scope.
 */
package com.veltavo.di

import com.veltavo.playerview.FullScreenHandler
import com.veltavo.playerview.PlayerBackNavigator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerBackNavigatorFactory : Function2<Scope, DefinitionParameters, PlayerBackNavigator> {
    override fun invoke(factory: Scope, params: DefinitionParameters): PlayerBackNavigator {
        return PlayerBackNavigator(params.component1<FullScreenHandler>())
    }
}
