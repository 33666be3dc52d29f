/*
 * Builds a PlayerErrorHandler entirely from definition parameters and reads nothing from the Koin
 * scope.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.errors.DiscoveryErrorViewContract
import com.veltavo.errors.PlayerErrorHandler
import com.veltavo.videoplayer.PlayerCore
import com.veltavo.videoplayer.common.core.PlayerEvents
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerErrorHandlerFactory :
    (Scope, DefinitionParameters) -> PlayerErrorHandler {

    override fun invoke(factory: Scope, parameters: DefinitionParameters): PlayerErrorHandler {
        // Parameters are read by fixed position. The caller must supply them as parameters one to
        // five, in this order: the Context, the player error view, the standalone error view, the
        // PlayerCore and the PlayerEvents.
        return PlayerErrorHandler(
            context = parameters.component1<Context>(),
            playerView = parameters.component2<DiscoveryErrorViewContract.PlayerView>(),
            errorView = parameters.component3<DiscoveryErrorViewContract.ErrorView>(),
            playerCore = parameters.component4<PlayerCore>(),
            playerEvents = parameters.component5<PlayerEvents>(),
        )
    }
}
