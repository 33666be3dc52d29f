/*
 * Passes the user's D3UserAuthenticationStatus to a callback instead of returning it.
 */
package com.d3.olympiclibrary.domain.repository

interface D3UserAuthenticationProvider {
    fun userState(closure: (D3UserAuthenticationStatus) -> Unit)
}
