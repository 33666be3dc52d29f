/*
 * Single callback that switches the player UI into or out of fullscreen for a given orientation.
 */
package com.veltavo.videoplayer.common.core

interface PlayerFullscreenHandler {
    /**
     * Set the appearance of the player UI.
     *
     * @param fullscreenMode Whether the UI has been switched to or from fullscreen.
     */
    fun setFullscreenMode(fullscreenMode: FullscreenMode, orientation: Int)
}
