package com.renrovo.divaandroidlib.services

/**
 * Represents the Chromecast video mode
 */

enum class ChromecastVideoMode(val value: String) {
    live("LIVE"),
    live24x7("LIVE24x7"),
    vod("VOD")
}
