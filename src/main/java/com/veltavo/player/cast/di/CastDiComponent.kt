/*
 * Lets cast classes resolve dependencies from the shared Di container, which must be initialized
 * before first use.
 */
package com.veltavo.player.cast.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface CastDiComponent : KoinComponent {
    override fun getKoin(): Koin {
        // Throws a NullPointerException if Di.initialize has not run yet.
        return Di.koin!!
    }
}
