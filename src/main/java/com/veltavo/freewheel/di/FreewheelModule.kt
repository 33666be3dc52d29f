/*
 * Defines the freewheel Koin module, which gives each ad-scope instance one ad manager and one
 * screen-size object, both built from the Android context.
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

// the scope id
internal const val adScopeId = "adScope"

internal val adScopeName = StringQualifier("scope_ad")

internal val freewheelModule = module {
    scope(adScopeName) {
        scoped<IAdManager> {
            // sets FreeWheel's global log level
            Logger.setLogLevel(6)
            AdManager.getInstance(androidContext())
        }
    }
    scope(adScopeName) {
        scoped {
            // Width and height are read once, on first request, so later display changes are not
            // reflected until the scope is closed.
            Size(
                androidContext().resources.displayMetrics.widthPixels,
                androidContext().resources.displayMetrics.heightPixels
            )
        }
    }
}
