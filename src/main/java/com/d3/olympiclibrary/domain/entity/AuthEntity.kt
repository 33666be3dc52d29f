/*
 * Wraps an authentication status that can change after creation, since authStatus is a var.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class AuthEntity(var authStatus: AuthStatus): Serializable {

    enum class AuthStatus {UNAUTHENTICATED, AUTHENTICATED, UNKNOWN, DEMO, DEMO_NEED_AUTH}

    /**
     * True for both DEMO and DEMO_NEED_AUTH.
     */
    fun isDemo() = authStatus == AuthStatus.DEMO_NEED_AUTH || authStatus == AuthStatus.DEMO
}
