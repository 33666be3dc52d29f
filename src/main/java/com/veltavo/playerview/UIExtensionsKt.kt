/*
 * Integer extensions that convert between pixels and density units with the system display
 * density, and test for positive values.
 */
@file:JvmName("UIExtensionsKt")

package com.veltavo.playerview

import android.content.res.Resources

/**
 * Divides by the density and truncates, so 301 at density 2.0 gives 150.
 */
internal val Int.dp
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

internal val Int.px
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

internal val Int.isNotEmpty
    get() = this > 0
