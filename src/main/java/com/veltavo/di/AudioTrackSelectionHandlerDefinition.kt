/*
 * Koin definition that builds the AudioTrackSelectionHandler as a
 * DefaultAudioTrackSelectionHandler, taking the player event handler, player wrapper, ExoPlayer
 * DefaultTrackSelector, popup handler factory and best-match selector from the scope. The factory
 * and selector come from sibling definitions, and the other three must be registered in the same
 * scope.
 */
package com.veltavo.di

import com.veltavo.audiolanguageselection.AudioLangSelectionPopupHandler
import com.veltavo.audiolanguageselection.AudioTrackSelectionHandler
import com.veltavo.audiolanguageselection.BestMatchAudioLanguageSelector
import com.veltavo.audiolanguageselection.DefaultAudioTrackSelectionHandler
import com.veltavo.exoplayer.ExoPlayerEventHandler
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AudioTrackSelectionHandlerDefinition :
    Function2<Scope, DefinitionParameters, AudioTrackSelectionHandler> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): AudioTrackSelectionHandler {
        // If any of these five lookups fails, construction is aborted, so each type must be
        // declared before this handler is requested.
        return DefaultAudioTrackSelectionHandler(
            exoPlayerEventHandler = scope.get<ExoPlayerEventHandler>(),
            exoPlayerWrapper = scope.get<ExoPlayerWrapper>(),
            defaultTrackSelector = scope.get<DefaultTrackSelector>(),
            audioLangSelectionPopupHandlerFactory = scope.get<AudioLangSelectionPopupHandler.Factory>(),
            bestMatchAudioLanguageSelector = scope.get<BestMatchAudioLanguageSelector>()
        )
    }
}
