/*
 * Delegated Boolean property that fires the settings view's closedCaptionVisibleChange event with
 * the new value after an assignment.
 */
package com.renrovo.divaandroidlib.ui

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SettingsViewClosedCaptionObserver6(initialValue: Boolean, private val settingsView: SettingsView) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Assigning the current value again fires nothing, so listeners only see real flips.
        if (oldValue != newValue) {
            settingsView.closedCaptionVisibleChange.trigger(newValue)
        }
    }

}
