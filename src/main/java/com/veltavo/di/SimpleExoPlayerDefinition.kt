/*
 * Builds a player from the scope's context and track selector, with a freshly made load control on
 * each call, so players never share a load control instance.
 */
package com.veltavo.di

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SimpleExoPlayerDefinition : (Scope, DefinitionParameters) -> SimpleExoPlayer {
    override fun invoke(scope: Scope, it: DefinitionParameters): SimpleExoPlayer =
        SimpleExoPlayer.Builder(
            scope.get<Context>()
        )
            .setTrackSelector(scope.get<DefaultTrackSelector>())
            .setLoadControl(DefaultLoadControl())
            .build()
}
