/*
 * Koin definition that builds a PlayerControlsOverlayManager. It is the only definition here that
 * reads a caller-supplied parameter, the container ViewGroup, and it combines that with the
 * scope's DiscoveryPlayer and OverlayViewCoordinator.
 */
package com.veltavo.di

import android.view.ViewGroup
import com.veltavo.playerview.controls.OverlayViewCoordinator
import com.veltavo.playerview.controls.PlayerControlsOverlayManager
import com.veltavo.videoplayer.DiscoveryPlayer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerControlsOverlayManagerFactory :
    Function2<Scope, DefinitionParameters, PlayerControlsOverlayManager> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): PlayerControlsOverlayManager {
        // component1 takes the first definition parameter as a ViewGroup, so callers must pass the
        // container when they request this manager, or construction fails.
        return PlayerControlsOverlayManager(
            parent = definitionParameters.component1<ViewGroup>(),
            discoveryPlayer = scope.get<DiscoveryPlayer>(),
            overlayViewCoordinator = scope.get<OverlayViewCoordinator>(),
        )
    }
}
