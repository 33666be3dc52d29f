/*
 * Supplies Koin with a PlayerEventPublisher for CastState values. Nothing is read from the scope
 * or the definition parameters, so every call constructs a fresh publisher.
 */
package com.veltavo.di

import com.veltavo.videoplayer.PlayerEventPublisher
import com.veltavo.videoplayer.common.plugin.cast.CastState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CastStatePublisherFactory : (Scope, DefinitionParameters) -> PlayerEventPublisher<CastState> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlayerEventPublisher<CastState> =
        PlayerEventPublisher()
}
