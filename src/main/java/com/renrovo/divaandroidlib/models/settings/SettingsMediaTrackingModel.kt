/*
 * Holds media tracking settings as a list of items, each a type label plus nine nullable setting
 * strings that stay null unless assigned.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsMediaTrackingModel {
    /**
     * Starts as an empty list.
     */
    var items : List<ItemModel> = listOf<ItemModel>().toMutableList()

    class ItemModel(
        var type: String? = null,
        var settings1: String? = null,
        var settings2: String? = null,
        var settings3: String? = null,
        var settings4: String? = null,
        var settings5: String? = null,
        var settings6: String? = null,
        var settings7: String? = null,
        var settings8: String? = null,
        var settings9: String? = null
    )
}
