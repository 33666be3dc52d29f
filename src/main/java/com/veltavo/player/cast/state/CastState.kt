/*
 * The Cast framework's state as the player names it: no device around, devices around but none
 * connected, connecting, connected.
 */
package com.veltavo.player.cast.state

sealed class CastState {
    object NoDevicesAvailable : CastState()
    object NotConnected : CastState()
    object Connecting : CastState()
    object Connected : CastState()

    companion object {
        /** Maps com.google.android.gms.cast.framework.CastState's values. */
        fun from(state: Int): CastState = when (state) {
            com.google.android.gms.cast.framework.CastState.CONNECTED -> Connected
            com.google.android.gms.cast.framework.CastState.CONNECTING -> Connecting
            com.google.android.gms.cast.framework.CastState.NOT_CONNECTED -> NotConnected
            else -> NoDevicesAvailable
        }
    }
}
