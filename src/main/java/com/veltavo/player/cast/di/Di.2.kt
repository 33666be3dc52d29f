/*
 * Holds one lazily built Koin container for the cast module, kept apart from any global Koin and
 * shared by every CastDiComponent.
 */
package com.veltavo.player.cast.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

internal object Di {

    var koin: Koin? = null

    /**
     * Synchronized so racing first calls build a single container; later calls ignore the passed
     * context.
     */
    @Synchronized
    fun initialize(context: Context): Koin {
        if (koin == null) {
            koin =
                koinApplication {
                    // Application context keeps the long-lived container from holding an activity.
                    androidContext(context.applicationContext)
                    modules(castModule)
                }.koin
        }
        return koin!!
    }
}
