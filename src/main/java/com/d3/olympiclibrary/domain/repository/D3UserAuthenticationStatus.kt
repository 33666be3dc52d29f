/*
 * The three authentication states a D3UserAuthenticationProvider hands to its callback.
 */
package com.d3.olympiclibrary.domain.repository

enum class D3UserAuthenticationStatus {
    NOT_AVAILABLE,
    NOT_LOGGED,
    LOGGED_IN
}
