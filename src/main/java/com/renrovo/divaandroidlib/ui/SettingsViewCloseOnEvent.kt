/*
 * Event callback that hides the settings panel each time it runs; its Unit argument carries no
 * data.
 */
package com.renrovo.divaandroidlib.ui

import com.renrovo.divaandroidlib.DivaEngine

private class SettingsViewCloseOnEvent(
        private val engine: DivaEngine) : (Unit) -> Unit {

    override fun invoke(dummy: Unit) {
        engine.uiService.settingsVisible = false
    }
}
