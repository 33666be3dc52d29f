/*
 * General-purpose Kotlin extensions used across the app: finding the Activity behind a View or
 * Context, detecting a television UI mode, a class-name helper and null checks.
 */
package com.veltavo.common

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View
import kotlin.reflect.KClass

/**
 * Appends "Kt" to the qualified name; a class with no qualified name, such as an anonymous one,
 * yields "nullKt".
 */
val KClass<*>.fileName: String
    get() = "${qualifiedName}Kt"

val View.activity: Activity?
    get() = context.activity()

/**
 * Follows the baseContext chain through ContextWrapper layers until an Activity is found, and
 * returns null once a context is neither an Activity nor a wrapper.
 */
fun Context.activity(): Activity? {
    var mContext = this
    while (mContext !is Activity) {
        if (mContext is ContextWrapper) {
            mContext = mContext.baseContext
        } else {
            return null
        }
    }
    return mContext
}

fun Context.isAndroidTv(): Boolean {
    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

fun String?.isNotNullOrEmpty() = !this.isNullOrEmpty()

fun Any?.isNotNull() = this != null
