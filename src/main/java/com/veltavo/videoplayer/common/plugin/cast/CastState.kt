package com.veltavo.videoplayer.common.plugin.cast

/**
 * Represents the state of the current cast session.
 */
sealed class CastState {
    /**
     * Represents the state of an active cast session.
     */
    object Casting : CastState()

    /**
     * Represents the state of no cast session.
     */
    object NotConnected : CastState()
}
