/*
 * Holds the max, min and starting bitrates plus a flag, all taken from the settings video section.
 * fromSettings copies that section as it stands. merge keeps the caller's values and changes the
 * instance in place, backfilling only the fields that are unset.
 */
package com.renrovo.divaandroidlib

import com.renrovo.divaandroidlib.services.SettingsService
import java.io.Serializable

data class BitratePreferences(
    var maxBitrateKbps: Int?,
    var minBitrateKbps: Int?,
    var startingBitrateKbps: Int?,
    var useLastBitrateUsedAsStartingBitrate: Boolean?
) : Serializable {

    internal fun merge(settingsService: SettingsService) {

        // Unset means null, or zero or negative for the three Int fields, so a maxBitrateKbps of 0
        // or -5 is replaced. The replacement is itself null when settingData or video is null.
        if (maxBitrateKbps == null || maxBitrateKbps!! <= 0) maxBitrateKbps =
            settingsService.settingData?.video?.maxBitrateKbps
        if (minBitrateKbps == null || minBitrateKbps!! <= 0) minBitrateKbps =
            settingsService.settingData?.video?.minBitrateKbps
        if (startingBitrateKbps == null || startingBitrateKbps!! <= 0) startingBitrateKbps =
            settingsService.settingData?.video?.startingBitrateKbps
        if (useLastBitrateUsedAsStartingBitrate == null) useLastBitrateUsedAsStartingBitrate =
            settingsService.settingData?.video?.useLastBitrateUsedAsStartingBitrate
    }

    companion object {
        internal fun fromSettings(settingsService: SettingsService): BitratePreferences =
            BitratePreferences(
                settingsService.settingData?.video?.maxBitrateKbps,
                settingsService.settingData?.video?.minBitrateKbps,
                settingsService.settingData?.video?.startingBitrateKbps,
                settingsService.settingData?.video?.useLastBitrateUsedAsStartingBitrate
            )
    }
}
