/*
 * Gives the platform the app runs on as a Platform value.
 */
package com.welredor.android.context

@PublishedApi
internal interface PlatformProvider {
    val platform: Platform
}
