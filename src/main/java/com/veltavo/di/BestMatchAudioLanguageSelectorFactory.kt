/*
 * Creates a BestMatchAudioLanguageSelector with no constructor arguments on each invocation,
 * without reading the scope or the definition parameters.
 */
package com.veltavo.di

import com.veltavo.audiolanguageselection.BestMatchAudioLanguageSelector
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BestMatchAudioLanguageSelectorFactory :
    Function2<Scope, DefinitionParameters, BestMatchAudioLanguageSelector> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BestMatchAudioLanguageSelector =
        BestMatchAudioLanguageSelector()
}
