/*
 * Koin definition that returns a new SimpleOnScrubListener with no dependencies, which
 * PlayerInteractionListenerFactory consumes.
 */
package com.veltavo.di

import com.veltavo.utils.SimpleOnScrubListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SimpleOnScrubListenerFactory :
    Function2<Scope, DefinitionParameters, SimpleOnScrubListener> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): SimpleOnScrubListener {
        return SimpleOnScrubListener()
    }
}
