/*
 * Carries a wizard's auto-open flag and cookie name, with defaults and vocabulary key strings kept
 * in the companion object.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsWizardModel(val autoOpen: Boolean, val cookieName: String) {
    /**
     * These are mutable vars shared process-wide; the constructor never reads them, so changing
     * one affects only code that reads it explicitly.
     */
    companion object {
        var defaultAutoOpen: Boolean = true
        var defaultCookieName: String = "wizard"
        var defaultColorString: String = "0x1eb4e2"
        var VOCABULARY_WIZARD_RIGHT: String = "diva_wizard_right"
        var VOCABULARY_WIZARD_BOTTOM: String = "diva_wizard_bottom"
        var VOCABULARY_WIZARD_BOTTOM_SECOND: String = "diva_wizard_bottom_second"
        var VOCABULARY_DIVA_HELP: String = "diva_help"
        var VOCABULARY_WIZARD_MENU_STATISTIC: String = "diva_wizard_menu_statistic"
        var VOCABULARY_WIZARD_MENU_COMMENTARY: String = "diva_wizard_menu_commentary"
        var VOCABULARY_WIZARD_MENU_VIDEOLISTS: String = "diva_wizard_menu_videoList"
        var VOCABULARY_WIZARD_MENU_CUSTOMOVERLAYS: String = "diva_wizard_menu_customOverlays"
    }
}
