/*
 * Checked-change listener for the HDR switch: it writes the new state into the engine's UI service
 * and then reports enable or disable to analytics.
 */
package com.renrovo.divaandroidlib.ui

import android.widget.CompoundButton

class SettingsViewHdrSwitchListener(
        private val settingsView: SettingsView) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Every step uses safe calls, so with no engine attached the toggle changes nothing.
        settingsView.engine?.uiService?.hdrEnabled = isChecked
        if (isChecked) {
            settingsView.engine?.analyticService?.trackSettingsHDREnable()
        }
        else {
            settingsView.engine?.analyticService?.trackSettingsHDRDisable()
        }
    }
}
