/*
 * Contract for an overlay track: its id, current overlay, settings and teardown.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.models.settings.SettingsDataOverlayModel

interface OverlayTrack {
    val trackId: String
    var dataOverlay: DataOverlay?
    var settings: SettingsDataOverlayModel?
    fun dispose()
}
