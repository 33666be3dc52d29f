/*
 * Persists a single orientation in private shared preferences so a handler destroyed in full
 * screen can reopen it; the key's presence is the restore flag.
 */
package com.veltavo.playerview

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo

private const val FULLSCREEN_STATE_SAVER_PREF = "FULLSCREEN_STATE_SAVER_PREF"
private const val FULLSCREEN_SAVED_ORIENTATION = "FULLSCREEN_SAVED_ORIENTATION"

class FullScreenHandlerStateSaver(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(FULLSCREEN_STATE_SAVER_PREF, Context.MODE_PRIVATE)

    fun restoreLastFullScreenOrientation(): Int {
        // Reading consumes the value by removing the key, so a restore happens once; a missing
        // value falls back to sensor landscape.
        return preferences.getInt(
            FULLSCREEN_SAVED_ORIENTATION,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        ).also { preferences.edit().remove(FULLSCREEN_SAVED_ORIENTATION).apply() }
    }

    fun saveWasDestroyedInFullscreen(lastOrientation: Int) {
        preferences.edit().putInt(
            FULLSCREEN_SAVED_ORIENTATION,
            lastOrientation
        ).apply()
    }

    fun shouldRestoreFullScreenOrientation() = preferences.contains(FULLSCREEN_SAVED_ORIENTATION)
}
