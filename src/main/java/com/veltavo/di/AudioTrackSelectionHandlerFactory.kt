/*
 * Assembles the AudioTrackSelectionHandler as a DefaultAudioTrackSelectionHandler wired to five
 * collaborators resolved from the scope, including an event handler, the player, a track selector,
 * a popup handler factory and a best-match language selector.
 */
package com.veltavo.di

import com.veltavo.audiolanguageselection.AudioTrackSelectionHandler
import com.veltavo.audiolanguageselection.DefaultAudioTrackSelectionHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AudioTrackSelectionHandlerFactory :
    Function2<Scope, DefinitionParameters, AudioTrackSelectionHandler> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AudioTrackSelectionHandler {
        // Every argument is resolved from the scope by its declared type, so any missing
        // definition makes this call fail.
        return DefaultAudioTrackSelectionHandler(
            exoPlayerEventHandler = scope.get(),
            exoPlayerWrapper = scope.get(),
            defaultTrackSelector = scope.get(),
            audioLangSelectionPopupHandlerFactory = scope.get(),
            bestMatchAudioLanguageSelector = scope.get()
        )
    }
}
