package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel

data class MenuItem(
    val id: String,
    val title: String,
    val analyticsTag: String,
    val type: MenuItemType,
    val navigationLink: String = "",
    val pollingInterval: Long = 0,
    val videoList: SettingsVideoListModel.ItemModel? = null
) {
    /**
     * Equality is by id alone, ignoring case; hashCode is still the generated one over all fields.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? MenuItem)?.id.equals(id, true)
    }
}
