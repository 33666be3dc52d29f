/*
 * Holds a list of name and value override pairs; the list and both strings default to empty.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsPathResolverOverrideModel(val items: List<ItemModel> = listOf()) {

    data class ItemModel(val name: String = "", val value: String = "")

}
