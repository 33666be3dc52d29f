/*
 * Gives the Google Cast framework its configuration. The notification and media options are built
 * once per provider instance and reused across calls. Both point at the expanded controller
 * activity, so the cast notification and the expanded controls open the same screen. The receiver
 * application id is read from the supplied context on each getCastOptions call.
 */
package com.veltavo.player.cast.options

import android.content.Context
import androidx.annotation.Keep
import com.veltavo.player.cast.controller.expanded.CastExpandedControllerActivity
import com.veltavo.player.cast.utils.CastAppIdProvider
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

/**
 * The Cast framework creates this class by name through reflection, so it must survive code
 * shrinking.
 */
@Keep
class CastOptionsProvider : OptionsProvider {

    private val notificationOptions: NotificationOptions =
        NotificationOptions.Builder()
            .setTargetActivityClassName(CastExpandedControllerActivity::class.java.name)
            .build()

    private val castMediaOptions: CastMediaOptions =
        CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(CastExpandedControllerActivity::class.java.name)
            .build()

    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
            .setReceiverApplicationId(CastAppIdProvider(context).getCastAppId())
            .setCastMediaOptions(castMediaOptions)
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    /**
     * Only the default cast session provider is used, and no extra providers are registered.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider> = emptyList()
}
