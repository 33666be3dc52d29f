/*
 * Points Koin lookups at a supplied container instead of the global one, and adds lazy retrieval
 * from a named scope.
 */
package com.veltavo.freewheel.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

interface FreewheelDiComponent : KoinComponent {
    val koinInstance: Koin

    override fun getKoin(): Koin {
        return koinInstance
    }
}

inline fun <reified T : Any> FreewheelDiComponent.injectScoped(
    scopeId: String,
    scopeQualifier: Qualifier,
    qualifier: Qualifier? = null,
    noinline parameters: (() -> DefinitionParameters)? = null
): Lazy<T> {
    // The scope is fetched or created right away, and only the instance lookup waits for first
    // access.
    val scope = getKoin().getOrCreateScope(scopeId, scopeQualifier)

    return lazy { scope.get<T>(qualifier, parameters) }
}
