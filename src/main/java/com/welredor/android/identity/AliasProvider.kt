/*
 * Holds one tag's identity state and last error, and forwards each change to a registered Service.
 * Changes made before any Service is registered are kept, and register replays them: a pending
 * error first, then the set or cleared identity.
 */
package com.welredor.android.identity

import androidx.annotation.RestrictTo

abstract class AliasProvider internal constructor(val tag: String) {
    private var service: Service? = null
    /**
     * Starts as Fetching, which register does not forward, until setAlias or clearAlias runs.
     */
    private var identity: Identity = Identity.Fetching
    /**
     * Holds only the latest unreported error; a second error before register replaces the first.
     */
    private var pendingError: Throwable? = null

    fun setAlias(identity: String) {
        this.identity = Identity.Set(identity)

        this.service?.setAlias(tag, identity)
    }

    fun clearAlias() {
        identity = Identity.Unset
        service?.clearAlias(tag)
    }

    fun reportError(throwable: Throwable) {
        val service = service
        if (service == null) {
            pendingError = throwable
        } else {
            service.reportError(tag, throwable)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun hasIdentity(): Boolean = identity is Identity.Set

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getIdentity(): String? = (identity as? Identity.Set)?.identity

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun register(service: Service?) {
        // Passing null detaches the service but keeps the stored identity for the next
        // registration.
        this.service = service

        service?.let {
            pendingError?.let {
                service.reportError(tag, it)
                pendingError = null
            }

            when (val i = identity) {
                is Identity.Set -> service.setAlias(tag, i.identity)
                Identity.Unset -> service.clearAlias(tag)
                Identity.Fetching -> Unit
            }
        }
    }

    interface Service {
        fun setAlias(tag: String, identity: String)
        fun clearAlias(tag: String)

        fun reportError(tag: String, throwable: Throwable)
    }

    sealed class Identity {
        object Unset : Identity()

        object Fetching : Identity()

        data class Set(val identity: String) : Identity()
    }
}
