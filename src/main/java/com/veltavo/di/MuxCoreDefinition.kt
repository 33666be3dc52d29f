/*
 * Creates the analytics core from the scope's analytics config; it is registered as scoped, so one
 * core serves the whole player scope.
 */
package com.veltavo.di

import com.veltavo.analytics.PlayerAnalyticsConfig
import com.veltavo.mux.MuxCore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MuxCoreDefinition : (Scope, DefinitionParameters) -> MuxCore {
    override fun invoke(scope: Scope, it: DefinitionParameters): MuxCore =
        MuxCore(
            scope.get<PlayerAnalyticsConfig>()
        )
}
