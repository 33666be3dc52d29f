/*
 * Holds an ordered list of custom overlay entries, each pairing a feed URL parameter with word and
 * analytics tags and a polling interval. Entries are appended with addItem and read back by index,
 * as a list or by count; every read goes to the same list that addItem fills. ItemModel equality
 * compares its four fields.
 */
package com.renrovo.divaandroidlib.models.settings

import com.renrovo.divaandroidlib.utils.TimeSpan

class SettingsCustomOverlayModel {
    /**
     * Every field starts null; the secondary constructor sets all four at once and takes a
     * non-null polling interval.
     */
    class ItemModel() {
        var feedUrl: SettingsParameterModel? = null
        var wordTag: String? = null
        var analyticsTag: String? = null
        var pollingInterval: TimeSpan? = null

        constructor(
                feedUrl: SettingsParameterModel?,
                wordTag: String?,
                analyticsTag: String?,
                pollingInterval: TimeSpan
        ) : this() {
            this.feedUrl = feedUrl
            this.wordTag = wordTag
            this.analyticsTag = analyticsTag
            this.pollingInterval = pollingInterval
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            val itemModel = other as ItemModel

            // Each check returns false at the first field that differs; a null field matches only
            // a null field.
            if (if (feedUrl != null) feedUrl != itemModel.feedUrl else itemModel.feedUrl != null) return false
            if (if (wordTag != null) wordTag != itemModel.wordTag else itemModel.wordTag != null) return false
            if (if (analyticsTag != null) analyticsTag != itemModel.analyticsTag else itemModel.analyticsTag != null) return false
            return if (pollingInterval != null) pollingInterval == itemModel.pollingInterval else itemModel.pollingInterval == null
        }
    }

    private val items: ArrayList<ItemModel> = ArrayList()

    fun addItem(itemModel: ItemModel) {
        items.add(itemModel)
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until getItemsSize().
     */
    fun getItem(index: Int): SettingsCustomOverlayModel.ItemModel {
        return items[index]
    }

    fun getItems(): ArrayList<ItemModel> {
        return items
    }

    fun getItemsSize(): Int {
        return items.size
    }

    fun getItemList(): List<ItemModel> {
        return items
    }
}
