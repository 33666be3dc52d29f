/*
 * Lists playback states, each paired with an uppercase string, visible only inside this module.
 */
package com.renrovo.divaandroidlib.services

internal enum class ChromeCastState(val value: String) {
    buffering("BUFFERING"),
    playing("PLAYING"),
    paused("PAUSED"),
    seeking("SEEKING"),
    error("ERROR"),
    ended("ENDED")
}
