/*
 * Collects tracking items in a growable list: items are appended in order, then read one at a time
 * by index, counted, or copied out as a whole list.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsTrackingModel {
    val items = ArrayList<ItemModel>()

    fun addTrackingItem(itemModel: ItemModel) {
        items.add(itemModel)
    }

    fun getItem(index:Int):ItemModel {
        // Throws IndexOutOfBoundsException when the index falls outside 0 until getItemsSize().
        return items[index]
    }

    fun getItemsSize():Int {
        return items.size
    }

    // Returns a copy of the tracked items
    fun getItems(): List<ItemModel> {
        return ArrayList(items)
    }

    data class ItemModel(
            var type: String = "",
            var setting1: String? = null,
            var setting2: String? = null,
            var setting3: String? = null,
            var setting4: String? = null
    )
}
