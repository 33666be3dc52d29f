/*
 * A width and height in pixels: the decoded video's size as the player reports it, or the player
 * view's measured size.
 */
package com.veltavo.videoplayer.common.core

data class VideoSize(val width: Int, val height: Int)
