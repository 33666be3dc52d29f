/*
 * Immutable holder of cast settings, with a default for every parameter; @JvmOverloads creates
 * Java constructor overloads, so Java callers can leave out trailing arguments and get those
 * defaults.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsVideoCastModel @JvmOverloads constructor(
        val isAirplayEnabled: Boolean = true,
        val castBackground: String = "",
        val chromecastAppID: String = "",
        val videoSourceTags: List<String> = listOf("Chromecast", "HLS", "HLS-V3", "MP4"),
        val useCredentials: Boolean = true) {
}
