/*
 * The rows of the user profile's list: a settings group row and the footer (app version, info).
 */
package com.dravirel.legacyuicomponents.widget.userprofile

import com.dravirel.legacyuicomponents.widget.settings.model.SettingsGroupItem

sealed class UserProfileUiModel {
    data class GroupItem(val item: SettingsGroupItem) : UserProfileUiModel()
    data class FooterItem(val version: String, val info: String?) : UserProfileUiModel()
}
