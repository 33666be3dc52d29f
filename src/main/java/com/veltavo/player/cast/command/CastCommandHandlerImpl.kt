/*
 * Sends playback commands to the current Cast session's remote media client. Loading is delegated
 * to CastMediaLoader. Every other command reads the session at call time, so a command does
 * nothing when no session or client exists.
 */
package com.veltavo.player.cast.command

import com.veltavo.player.cast.CastMediaLoader
import com.veltavo.player.cast.data.CastContentData
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.SessionManager

class CastCommandHandlerImpl(
    private val sessionManager: SessionManager,
    private val castMediaLoader: CastMediaLoader
) : CastCommandHandler {

    override fun load(castContentData: CastContentData) {
        castMediaLoader.load(castContentData)
    }

    override fun playCast() {
        sessionManager.currentCastSession?.remoteMediaClient?.play()
    }

    override fun pauseCast() {
        sessionManager.currentCastSession?.remoteMediaClient?.pause()
    }

    override fun seekCastTo(positionMs: Long) {
        val mediaSeekOptions = MediaSeekOptions.Builder()
            .setPosition(positionMs)
            .build()
        sessionManager.currentCastSession?.remoteMediaClient?.seek(mediaSeekOptions)
    }

    override fun stopCast() {
        if(isCasting()){
            // The true argument asks the receiver to stop casting as the session ends.
            sessionManager.endCurrentSession(true)
        }
    }

    override fun isCasting(): Boolean {
        // A missing session counts as not casting.
        return sessionManager.currentCastSession?.isConnected ?: false
    }

    override fun handleSoundButton() {
            val currentVolume = sessionManager.currentCastSession?.volume
            // Only a volume of exactly 0.0 is raised to 0.5. Any other value, including null when
            // no session exists, mutes to 0.0. Without a session the safe call makes the
            // assignment do nothing.
            if (currentVolume == 0.0) {
                sessionManager.currentCastSession?.volume = 0.5
            } else {
                sessionManager.currentCastSession?.volume = 0.0
            }
    }
}
