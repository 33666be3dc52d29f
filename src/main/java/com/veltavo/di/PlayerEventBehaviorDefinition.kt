/*
 * Koin definition that returns a new PlayerEventBehavior typed to VideoPlayerState, using neither
 * the scope nor any definition parameters passed in.
 */
package com.veltavo.di

import com.veltavo.videoplayer.PlayerEventBehavior
import com.veltavo.videoplayer.common.core.VideoPlayerState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerEventBehaviorDefinition :
    Function2<Scope, DefinitionParameters, PlayerEventBehavior<VideoPlayerState>> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): PlayerEventBehavior<VideoPlayerState> {
        return PlayerEventBehavior()
    }
}
