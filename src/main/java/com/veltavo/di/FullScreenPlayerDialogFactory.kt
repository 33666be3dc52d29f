/*
 * Builds a FullScreenPlayerDialog from a Context that the caller passes as the first definition
 * parameter and a Handler resolved from the Koin scope. The caller's Context is used, not the
 * scope's.
 */
package com.veltavo.di

import android.content.Context
import android.os.Handler
import com.veltavo.playerview.FullScreenPlayerDialog
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FullScreenPlayerDialogFactory : (Scope, DefinitionParameters) -> FullScreenPlayerDialog {

    override fun invoke(factory: Scope, parameters: DefinitionParameters): FullScreenPlayerDialog =
        FullScreenPlayerDialog(
            context = parameters.component1<Context>(),
            handler = factory.get<Handler>()
        )
}
