/*
 * Keeps one lazily built Koin container for the player, assembled from the player and DRM modules
 * plus caller-supplied custom modules. customPlayerModules must be assigned before the first
 * initialize, because reading an unset lateinit throws. Later calls reuse the container until
 * release clears it.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.common.isAndroidTv
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

object Di {
    private var koinInstance: Koin? = null
    lateinit var customPlayerModules: List<Module>
    @Synchronized internal fun initialize(context: Context): Koin {
        if (koinInstance == null) {
            // On Android TV the cast module is left out.
            val modules = if (context.isAndroidTv()) {
                mutableListOf(
                    playerModule,
                    drmModule
                )
            } else {
                mutableListOf(
                    playerModule,
                    drmModule,
                    castModule
                )
            }
            modules.addAll(customPlayerModules)
            koinInstance = koinApplication {
                androidContext(context.applicationContext)
                modules(modules)
            }.koin
        }

        return koin()
    }

    internal fun koin(): Koin {
        // Throws if reached before initialize or after release.
        return koinInstance!!
    }

    internal fun release() {
        // Closes the playerSession scope so its instances are dropped before the reference is
        // cleared. The next initialize then builds a fresh container.
        val playerSessionScope = koinInstance?.getScopeOrNull("playerSession")
        playerSessionScope?.close()

        koinInstance = null
    }
}
