/*
 * Volume bounds that the wrapper uses to mute, unmute and test audio state.
 */
package com.veltavo.exoplayer

const val VOLUME_MUTED = 0f

const val VOLUME_MAX = 1f
