/*
 * Whether the device is a tablet: its smallest screen width is at least 600dp.
 */
package com.dravirel.commons.extensions

import android.content.Context

fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
