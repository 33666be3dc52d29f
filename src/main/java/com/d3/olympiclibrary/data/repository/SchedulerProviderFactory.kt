/*
 * Factory that builds a new AndroidSchedulerProvider on every call; SCHEDULER_PROVIDER is a shared
 * factory, not a shared provider.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.framework.injection.AndroidSchedulerProvider

internal class SchedulerProviderFactory : () -> AndroidSchedulerProvider {
    override fun invoke() = AndroidSchedulerProvider()

    companion object {
        @JvmField
        val SCHEDULER_PROVIDER = SchedulerProviderFactory()
    }
}
