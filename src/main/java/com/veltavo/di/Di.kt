/*
 * Holds a private, lazily built Koin container for the player instead of the global one. The
 * container is built with the player, DRM and caller-supplied modules, and the cast module is
 * added only on non-TV devices. Other code reaches the container through koin(), and release()
 * tears it down so that a later initialize() builds a fresh one.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.common.isAndroidTv
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

object Di {

    @Volatile
    private var koinInstance: Koin? = null
    private var loadedModules: List<Module> = emptyList()

    @Synchronized
    internal fun initialize(context: Context): Koin {
        // The container is built only once. Later calls ignore their context and return the
        // existing container until release() is called.
        if (koinInstance == null) {
            val modules = if (context.isAndroidTv()) {
                mutableListOf(playerModule, drmModule)
            } else {
                mutableListOf(playerModule, drmModule, castModule)
            }
            // customPlayerModules must be assigned before the first initialize(); otherwise
            // reading this lateinit property throws.
            modules += customPlayerModules
            loadedModules = modules
            koinInstance = koinApplication {
                androidContext(context.applicationContext)
                modules(modules)
            }.koin
        }
        return koin()
    }

    /**
     * Throws IllegalStateException if called before initialize() or after release().
     */
    internal fun koin(): Koin = checkNotNull(koinInstance)

    lateinit var customPlayerModules : List<Module>

    @Synchronized
    internal fun release() {
        // Closes the "playerSession" scope, if one exists, before dropping the container, so that
        // scoped instances are closed rather than just orphaned.
        koinInstance?.getScopeOrNull("playerSession")?.close()
        // Koin marks a module as loaded in the container it went into; unloading it lets the next
        // initialize() load the same modules into a fresh container.
        koinInstance?.unloadModules(loadedModules)
        koinInstance = null
    }
}
