/*
 * Koin definition that returns a new BestMatchAudioLanguageSelector with no dependencies, which
 * the default audio track selection handler later receives.
 */
package com.veltavo.di

import com.veltavo.audiolanguageselection.BestMatchAudioLanguageSelector
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BestMatchAudioLanguageSelectorDefinition :
    Function2<Scope, DefinitionParameters, BestMatchAudioLanguageSelector> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): BestMatchAudioLanguageSelector {
        return BestMatchAudioLanguageSelector()
    }
}
