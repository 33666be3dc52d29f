/*
 * Carries the single clientId setting, empty by default.
 */
package com.renrovo.divaandroidlib.models.settings

data class SettingsMelmetixModel(val clientId: String = "")
