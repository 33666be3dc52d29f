/*
 * Returns the VOD position in milliseconds, or null for Live and Unknown.
 */
package com.veltavo.player.cast.data

fun InterruptedContentType.getLastCastPositionMs(): Long? = (this as? InterruptedContentType.VOD)?.lastCastPositionMs
