/*
 * Scoped resolution helpers for PlayerDiComponent. Both fetch or create the scope with the given
 * id and then resolve T by reified type from that scope.
 */
package com.veltavo.di

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves T immediately and throws at this call if no definition matches.
 */
@Suppress("BoundedWildcard")
inline fun <reified T : Any> PlayerDiComponent.getScoped(
    scopeId: String,
    scopeQualifier: Qualifier,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T {
    return getKoin().getOrCreateScope(scopeId, scopeQualifier).get(qualifier, parameters)
}

/**
 * The scope is fetched or created when this function is called, but T is resolved only on the
 * first access of the returned Lazy.
 */
inline fun <reified T : Any> PlayerDiComponent.injectScoped(
    scopeId: String,
    scopeQualifier: Qualifier,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = getKoin().getOrCreateScope(scopeId, scopeQualifier).inject(qualifier, parameters = parameters)
