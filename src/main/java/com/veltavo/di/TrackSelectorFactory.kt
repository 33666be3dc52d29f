/*
 * Builds an ExoPlayer DefaultTrackSelector for Koin, taking the Context from the resolving scope
 * and ignoring any definition parameters.
 */
package com.veltavo.di

import android.content.Context
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackSelectorFactory : (Scope, DefinitionParameters) -> DefaultTrackSelector {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DefaultTrackSelector =
        DefaultTrackSelector(scope.get<Context>())
}
