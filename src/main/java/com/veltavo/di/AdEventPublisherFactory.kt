/*
 * Supplies Koin with a PlayerEventPublisher for AdEventType values. Nothing is read from the scope
 * or the definition parameters, so every call constructs a fresh publisher.
 */
package com.veltavo.di

import com.veltavo.videoplayer.PlayerEventPublisher
import com.veltavo.videoplayer.common.plugin.ads.AdEventType
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdEventPublisherFactory : (Scope, DefinitionParameters) -> PlayerEventPublisher<AdEventType> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlayerEventPublisher<AdEventType> =
        PlayerEventPublisher()
}
