/*
 * Delegated Boolean property that makes the settings view recompute its wizard container
 * visibility after the value changes.
 */
package com.renrovo.divaandroidlib.ui

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SettingsViewWizardObserver7(initialValue: Boolean, private val settingsView: SettingsView) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // An assignment equal to the old value skips the recompute.
        if (oldValue != newValue) {
            settingsView.updateWizardContainerVisibility()
        }
    }
}
