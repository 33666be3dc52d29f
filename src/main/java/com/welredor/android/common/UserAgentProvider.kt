/*
 * Supplies one user-agent string to whoever needs it.
 */
package com.welredor.android.common

internal interface UserAgentProvider {
    val userAgent: String
}
