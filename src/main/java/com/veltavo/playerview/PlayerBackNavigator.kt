/*
 * Handles back for the player: turns full screen off when it is on, and otherwise forwards the
 * back press to the view's activity, if there is one.
 */
package com.veltavo.playerview

import android.view.View
import com.veltavo.common.activity
import com.veltavo.videoplayer.common.core.FullscreenMode

class PlayerBackNavigator(private val fullScreenHandler: FullScreenHandler) {
    fun goBack(view: View?) {
        when (fullScreenHandler.mode) {
            is FullscreenMode.On -> {
                fullScreenHandler.setMode(FullscreenMode.Off)
            }
            is FullscreenMode.Off -> {
                view?.activity?.onBackPressed()
            }
        }
    }
}
