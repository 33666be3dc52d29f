/*
 * Sets up Cast SDK availability detection with the application context and builds the dependency
 * graph only when Cast is available. It reports a successful load either way.
 */
package com.veltavo.player.cast

import android.content.Context
import androidx.annotation.Keep
import com.veltavo.player.cast.di.Di
import com.veltavo.player.cast.utils.CastSdkAvailability
import com.veltavo.player.cast.utils.SimpleContentProvider

@Keep
class CastInitializer : SimpleContentProvider() {

    override fun load(context: Context): Boolean {
        CastSdkAvailability.apply {
            initialize(context)
            if (isCastAvailable()) {
                Di.initialize(context)
            }
        }
        return true
    }
}
