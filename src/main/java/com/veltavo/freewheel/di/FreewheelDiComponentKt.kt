/*
 * Lets any FreewheelDiComponent lazily resolve a definition from a named scope in its own Koin
 * container.
 */
package com.veltavo.freewheel.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Inject Dependencies using Koin DI
 *
 * @param T Type of Class
 * @param scopeId ID of the scope
 * @param scopeQualifier Name of the scope
 * @param qualifier Qualifier of the dependency
 * @param parameters Parameters passed to the definition
 * @return Lazy Instance
 */
inline fun <reified T : Any> FreewheelDiComponent.injectScoped(scopeId: String, scopeQualifier: Qualifier, qualifier: Qualifier? = null, noinline parameters: (() -> DefinitionParameters)? = null): Lazy<T> {
    // The scope is found or created right away, so calls with the same scopeId share one scope;
    // only the instance lookup waits until the Lazy is first read.
    val scope = getKoin().getOrCreateScope(scopeId, scopeQualifier)
    return lazy { scope.get(qualifier, parameters) }
}
