/*
 * Sealed two-state fullscreen flag, so a when over On and Off is exhaustive.
 */
package com.veltavo.videoplayer.common.core

sealed class FullscreenMode {
    object On : FullscreenMode()
    object Off : FullscreenMode()
}
