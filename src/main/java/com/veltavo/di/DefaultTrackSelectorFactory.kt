/*
 * Builds ExoPlayer's DefaultTrackSelector from the Android Context held in the scope; the explicit
 * Context type argument selects which definition is resolved.
 */
package com.veltavo.di

import android.content.Context
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DefaultTrackSelectorFactory :
    Function2<Scope, DefinitionParameters, DefaultTrackSelector> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DefaultTrackSelector {
        return DefaultTrackSelector(
            scope.get<Context>()
        )
    }
}
