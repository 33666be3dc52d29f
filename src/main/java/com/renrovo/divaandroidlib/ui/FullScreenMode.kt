package com.renrovo.divaandroidlib.ui

import android.app.Activity
import android.view.WindowManager

/**
 * A state machine keeping track of the fullscreen state of the application window
 */
internal class FullScreenMode {

    var activity: Activity? = null

    /**
     * Null means no saved flags, so a later exit() leaves the window unchanged.
     */
    private var oldWindowFlags: Int? = null

    fun enter() {
        oldWindowFlags = activity?.window?.attributes?.flags
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun exit() {
        // Restores every flag in the low 16 bits to the value saved by enter(); clearing the saved
        // value makes a second exit() do nothing.
        oldWindowFlags?.let { activity?.window?.setFlags(it, 0xFFFF) }
        oldWindowFlags = null
    }

}
