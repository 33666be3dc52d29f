/*
 * Closed set of singleton states an ad player reports, from loading through playback, pause and
 * buffering to completion.
 */
package com.veltavo.freewheel.model

internal sealed class AdPlayerState {
    object Loading : AdPlayerState()
    object Playing : AdPlayerState()
    object Paused : AdPlayerState()
    object BufferStart : AdPlayerState()
    object BufferEnd : AdPlayerState()
    object Completed : AdPlayerState()
}
