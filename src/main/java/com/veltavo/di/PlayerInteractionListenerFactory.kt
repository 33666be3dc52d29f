/*
 * Koin definition that combines the PlayerControlsDispatcher and SimpleOnScrubListener from the
 * scope into a PlayerInteractionListener. Both come from sibling definitions, so resolving this
 * listener also resolves DiscoveryPlayer through the dispatcher.
 */
package com.veltavo.di

import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.playerview.controls.PlayerInteractionListener
import com.veltavo.utils.SimpleOnScrubListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerInteractionListenerFactory :
    Function2<Scope, DefinitionParameters, PlayerInteractionListener> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): PlayerInteractionListener {
        return PlayerInteractionListener(
            playerControlsDispatcher = scope.get<PlayerControlsDispatcher>(),
            onScrubListener = scope.get<SimpleOnScrubListener>(),
        )
    }
}
