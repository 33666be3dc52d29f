/*
 * Holds one lazily built Koin container that is created from the application context with the cast
 * module and then reused.
 */
package com.veltavo.player.cast.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

object Di {

    var koin: Koin? = null

    /**
     * Synchronized, so concurrent first calls build only one container; later calls return it and
     * ignore their context argument.
     */
    @Synchronized
    fun initialize(context: Context): Koin {
        if (koin == null) {
            koin = koinApplication {
                androidContext(context.applicationContext)
                modules(castModule)
            }.koin
        }
        return koin!!
    }
}
