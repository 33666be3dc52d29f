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
     * Equality is by id alone, ignoring case; hashCode is likewise computed over the case-folded id.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? MenuItem)?.id.equals(id, true)
    }

    override fun hashCode(): Int {
        return id.fold(0) { h, c -> 31 * h + Character.toLowerCase(Character.toUpperCase(c)).hashCode() }
    }
}
