/*
 * Koin definition that returns a new AudioLangSelectionPopupHandler.Factory with no dependencies;
 * AudioTrackSelectionHandlerDefinition pulls this factory from the scope.
 */
package com.veltavo.di

import com.veltavo.audiolanguageselection.AudioLangSelectionPopupHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AudioLangSelectionPopupHandlerFactoryDefinition :
    Function2<Scope, DefinitionParameters, AudioLangSelectionPopupHandler.Factory> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): AudioLangSelectionPopupHandler.Factory {
        return AudioLangSelectionPopupHandler.Factory()
    }
}
