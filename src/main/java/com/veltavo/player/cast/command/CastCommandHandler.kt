package com.veltavo.player.cast.command

import com.veltavo.player.cast.data.CastContentData

/**
 * Commands for the Cast session: load content, control transport, end the session, check the
 * connection and toggle mute.
 */
interface CastCommandHandler {
    fun load(castContentData: CastContentData)
    fun playCast()
    fun pauseCast()
    fun seekCastTo(positionMs: Long)
    fun stopCast()
    fun isCasting(): Boolean
    fun handleSoundButton()
}
