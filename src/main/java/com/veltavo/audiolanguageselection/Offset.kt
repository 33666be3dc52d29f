/*
 * How far the audio-language popup is moved from its anchor, in pixels.
 */
package com.veltavo.audiolanguageselection

data class Offset(val x: Int, val y: Int)
