/*
 * Keeps one Koin container loaded with freewheelModule. init builds it on the first call and then
 * returns the same instance. release closes its ad scope and drops it, so the next init builds a
 * fresh container.
 */
package com.veltavo.freewheel.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

/**
 * DI Setup
 *
 */
object Di {
    private var koinInstance: Koin? = null

    /**
     * Initialize Di Container for the first time
     */
    @Synchronized fun init(context: Context): Koin {
        return if(koinInstance == null) {
            koinInstance = koinApplication {
                androidContext(context)
                modules(freewheelModule)
            }.koin
            koinInstance!!
        } else {
            koinInstance!!
        }
    }

    /**
     * Release Dependencies created in the Koin Container
     */
    fun release() {
        // The ad scope is closed before the reference is cleared so its scoped objects are
        // released; otherwise they would stay in the discarded container.
        koinInstance?.getScopeOrNull(adScopeId)?.close()
        koinInstance = null
    }
}
