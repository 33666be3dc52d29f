/*
 * Creates a FullScreenHandlerStateSaver whose only dependency, a Context, is resolved from the
 * Koin scope. Unlike the full-screen dialog factory, this one reads no caller-supplied parameters.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.playerview.FullScreenHandlerStateSaver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FullScreenHandlerStateSaverFactory :
    (Scope, DefinitionParameters) -> FullScreenHandlerStateSaver {

    override fun invoke(
        factory: Scope,
        parameters: DefinitionParameters
    ): FullScreenHandlerStateSaver {
        return FullScreenHandlerStateSaver(
            context = factory.get<Context>()
        )
    }
}
