/*
 * Supplies Koin with a PlayerEventPublisher for MediaMetaData values. Every call constructs a
 * fresh publisher; the Scope argument, named factory here, is never read.
 */
package com.veltavo.di

import com.veltavo.videoplayer.PlayerEventPublisher
import com.veltavo.videoplayer.common.core.MediaMetaData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MediaMetaDataPublisherFactory : (Scope, DefinitionParameters) -> PlayerEventPublisher<MediaMetaData> {

    override fun invoke(factory: Scope, parameters: DefinitionParameters): PlayerEventPublisher<MediaMetaData> =
        PlayerEventPublisher()
}
