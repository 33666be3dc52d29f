package com.veltavo.presenter

/**
 * Two values that tell the video player view apart from the ad player view.
 */
enum class PlayerViewState {
    VIDEO_PLAYER, AD_PLAYER
}
