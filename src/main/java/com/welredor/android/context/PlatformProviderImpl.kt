/*
 * Detects the device platform once, at construction, from build manufacturer and model, a system
 * feature flag and the UI mode.
 */
package com.welredor.android.context

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

@PublishedApi
internal class PlatformProviderImpl(val context: Context) : PlatformProvider {

    override val platform: Platform

    init {
        val uiModeManager: UiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        // The checks run in order and the first match wins, so an Amazon AFT model is FIRE_TV even
        // in television mode. Anything unmatched is ANDROID, and UNKNOWN is never chosen here.
        platform = when {
            Build.MANUFACTURER.contains("Amazon") && Build.MODEL.contains("AFT") -> Platform.FIRE_TV
            context.packageManager.hasSystemFeature("amazon.hardware.fire_tv") -> Platform.FIRE_TV
            Build.MANUFACTURER.contains("Amazon") && Build.MODEL.contains("KF") -> Platform.FIRE
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> Platform.ANDROID_TV
            else -> Platform.ANDROID
        }
    }
}
