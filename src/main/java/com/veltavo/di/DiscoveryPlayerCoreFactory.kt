/*
 * Wraps the ExoPlayerWrapper resolved from the Koin scope in a DiscoveryPlayerCore. The definition
 * parameters are not read, so callers need pass none.
 */
package com.veltavo.di

import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.DiscoveryPlayerCore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DiscoveryPlayerCoreFactory : (Scope, DefinitionParameters) -> DiscoveryPlayerCore {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DiscoveryPlayerCore = DiscoveryPlayerCore(
        exoPlayerWrapper = scope.get<ExoPlayerWrapper>()
    )
}
