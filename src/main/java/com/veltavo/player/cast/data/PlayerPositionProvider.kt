/*
 * Abstracts reading the player's current position, in milliseconds.
 */
package com.veltavo.player.cast.data

interface PlayerPositionProvider {
    val playerPositionMs: Long
}
