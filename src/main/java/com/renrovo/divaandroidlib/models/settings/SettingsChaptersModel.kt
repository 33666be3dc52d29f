/*
 * Holds the chapter settings, which default to TRIMMED chapters shown on the TIMELINE.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsChaptersModel(val type: ChaptersType = ChaptersType.TRIMMED, val display: ChaptersDisplay = ChaptersDisplay.TIMELINE)
