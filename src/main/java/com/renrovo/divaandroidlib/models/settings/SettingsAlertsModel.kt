/*
 * Holds the alert settings, with a default for every field; pollingInterval defaults to 1 * 60 *
 * 1000 = 60000.
 */
package com.renrovo.divaandroidlib.models.settings

data class SettingsAlertsModel(
        val alertsPath: String = "",
        val pollingInterval: Long = 1 * 60 * 1000,
        val delayTime: Long = 0L,
        val displayTime: Long = 5000)
