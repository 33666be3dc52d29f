/*
 * Visibility callback that closes the settings panel when it receives true; a false value leaves
 * settings untouched.
 */
package com.renrovo.divaandroidlib.ui

import com.renrovo.divaandroidlib.DivaEngine

private class SettingsViewVisibilityOnToggle(
        private val engine: DivaEngine) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        if (visible) {
            engine.uiService.settingsVisible = false
        }
    }
}
