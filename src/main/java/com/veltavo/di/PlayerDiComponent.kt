/*
 * Lets a class resolve dependencies from a Koin instance it supplies itself, rather than from the
 * global one, and opens named scopes on it.
 */
package com.veltavo.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

interface PlayerDiComponent : KoinComponent {

    /**
     * Routes every KoinComponent lookup to the implementer's koinInstance.
     */
    override fun getKoin(): Koin = koinInstance

    val koinInstance: Koin

    /**
     * Returns the existing scope when one with this id already exists; otherwise it creates one.
     */
    fun getKoinScope(scopeId: String, scopeName: StringQualifier): Scope {
        return getKoin().getOrCreateScope(scopeId, scopeName)
    }
}
