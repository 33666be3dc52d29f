/*
 * Social sharing settings: a message word tag and two lists of excluded sharing apps, all empty by
 * default.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsSocialSharingModel(
        val messageWordTag: String = "",
        val excludedSharingApp: List<String> = listOf(),
        val excludedNativeSharingApp: List<String> = listOf()
)
