package com.renrovo.divaandroidlib.services

/**
 * Playback state of a player.
 */
enum class State {
    NULL,
    BUFFERING,
    PLAYING,
    PAUSED,
    STOPPED
}
