/*
 * Assembles the player wrapper from the event handler, the context and the scope's shared
 * analytics core, all resolved from whichever scope the wrapper is requested in.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.exoplayer.ExoPlayerEventHandler
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.mux.MuxCore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExoPlayerWrapperDefinition : (Scope, DefinitionParameters) -> ExoPlayerWrapper {

    override fun invoke(scope: Scope, it: DefinitionParameters): ExoPlayerWrapper =
        ExoPlayerWrapper(
            scope.get<ExoPlayerEventHandler>(),
            muxCore = scope.get<MuxCore>(),
            context = scope.get<Context>()
        )
}
