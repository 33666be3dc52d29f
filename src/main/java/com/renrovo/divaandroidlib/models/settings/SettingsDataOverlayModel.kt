/*
 * Immutable data and rendering overlay settings; unset values default to empty URLs, track "menu"
 * and contextual overlay off.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsDataOverlayModel(
        val dataFolderUrl: String = "",
        val renderingFolderUrl: String = "",
        val defaultTrack: String = "menu",
        val contextualOverlayEnabled: Boolean = false
)
