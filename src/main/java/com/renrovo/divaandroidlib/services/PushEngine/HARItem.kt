/*
 * Holds one item's ids, navigation link and mode; only title can be changed.
 */
package com.renrovo.divaandroidlib.services.PushEngine

data class HARItem(
        val id: String,
        val trackingId: String,
        var title: String,
        val navigationLink: String,
        val mode: HARItemMode
)
