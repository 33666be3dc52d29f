/*
 * Whether the Cast framework can be used on this device: Google Play services must be available
 * and the shared CastContext must come up. Decided once by initialize; false until then.
 */
package com.veltavo.player.cast.utils

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import timber.log.Timber

object CastSdkAvailability {

    private var castAvailable = false

    @Synchronized
    fun initialize(context: Context) {
        castAvailable = try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS &&
                CastContext.getSharedInstance(context) != null
        } catch (e: Exception) {
            Timber.w(e, "Cast is not available")
            false
        }
    }

    fun isCastAvailable(): Boolean = castAvailable
}
