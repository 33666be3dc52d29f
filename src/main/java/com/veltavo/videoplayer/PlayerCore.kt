/*
 * Declares the player controls added beyond PlayerApi: loading new media, reloading and
 * transitions.
 */
package com.veltavo.videoplayer

import com.veltavo.videoplayer.common.contentmodel.PlayerMediaItem

interface PlayerCore {
    fun playNew(playerMediaItem: PlayerMediaItem)
    fun reload()
    fun startTransition()
    fun stopTransition()
}
