/*
 * Keeps one Koin container for the freewheel module, built on the first init and reused until
 * release drops it.
 */
package com.veltavo.freewheel.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

internal object Di {
    private var koinInstance: Koin? = null

    @Synchronized
    fun init(context: Context): Koin {
        // Later calls return the existing container and ignore their context argument.
        return koinInstance ?: koinApplication {
            androidContext(context)
            modules(freewheelModule)
        }.koin.also {
            koinInstance = it
        }
    }

    fun release() {
        // Closes the ad scope first, so the next init starts with fresh scoped objects.
        koinInstance?.getScopeOrNull(adScopeId)?.close()
        // Koin marks a module as loaded in the container it went into; unloading it lets the next
        // init load freewheelModule into a fresh container.
        koinInstance?.unloadModules(listOf(freewheelModule))
        koinInstance = null
    }
}
