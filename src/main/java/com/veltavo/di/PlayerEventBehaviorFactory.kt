/*
 * Supplies Koin with a new Unit-typed PlayerEventBehavior. It is built without dependencies and
 * ignores both the scope and the parameters.
 */
package com.veltavo.di

import com.veltavo.videoplayer.PlayerEventBehavior
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerEventBehaviorFactory : (Scope, DefinitionParameters) -> PlayerEventBehavior<Unit> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlayerEventBehavior<Unit> =
        PlayerEventBehavior()
}
