/*
 * Defines the ad scope that Di loads and closes by adScopeId. The scope holds one IAdManager from
 * the FreeWheel SDK and one Size of the screen, each created once per scope instance.
 */
package com.veltavo.freewheel.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import tv.freewheel.ad.AdManager
import tv.freewheel.ad.interfaces.IAdManager
import tv.freewheel.ad.request.config.utils.Size
import tv.freewheel.utils.Logger

/**
 * ID of the Koin scope to be used for freewheel SDK
 */
const val adScopeId = "adScope"

/**
 * Name of the Koin scope to be used for freewheel SDK
 */
val adScopeName = StringQualifier("scope_ad")

/**
 * Module to provide dependency into Koin Container
 */
val freewheelModule: Module = module {

    // Scope: Ad
    scope(adScopeName) {
        scoped<IAdManager> {
            // This runs each time a new scope builds its manager, so the log level is set before
            // every fetch.
            Logger.setLogLevel(6); // SDK log level
            AdManager.getInstance(androidContext())
        }
    }

    scope(adScopeName) {
        scoped {
            // Width and height are the display's pixel size, read when the scope first asks for a
            // Size.
            Size(androidContext().resources.displayMetrics.widthPixels,
                    androidContext().resources.displayMetrics.heightPixels)
        }
    }
}
