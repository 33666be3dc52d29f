/*
 * Supplies a new AudioLangSelectionPopupHandler.Factory on each invocation, taking nothing from
 * the scope or the definition parameters.
 */
package com.veltavo.di

import com.veltavo.audiolanguageselection.AudioLangSelectionPopupHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AudioLangSelectionPopupHandlerFactory :
    Function2<Scope, DefinitionParameters, AudioLangSelectionPopupHandler.Factory> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AudioLangSelectionPopupHandler.Factory {
        // The factory is returned instead of a popup handler, so handlers are built by whoever
        // holds it.
        return AudioLangSelectionPopupHandler.Factory()
    }
}
