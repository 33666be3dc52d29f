/*
 * Builds the user-agent lazily, once, from the platform name and the http.agent system property.
 */
package com.welredor.android.common

import com.welredor.android.context.PlatformProvider

internal class UserAgentProviderImpl(platformProvider: PlatformProvider) : UserAgentProvider {
    /**
     * When http.agent is unset, getProperty returns null and the fixed SDK string after the colon
     * is used instead.
     */
    private val userAgentLazy = lazy { "${platformProvider.platform.nameString}: ${System.getProperty("http.agent") ?: "Android SDK 1.9.4"}" }

    override val userAgent: String by userAgentLazy
}
