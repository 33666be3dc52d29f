/*
 * Classifies interrupted Cast content, where only VOD keeps a last cast position.
 */
package com.veltavo.player.cast.data

sealed class InterruptedContentType {
    object Live : InterruptedContentType()
    data class VOD(val lastCastPositionMs: Long) : InterruptedContentType()
    object Unknown : InterruptedContentType()
}
