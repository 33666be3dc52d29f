/*
 * Holds overlay analytics fields as mutable properties with defaults, so an instance can start
 * empty and be filled in; time_spent defaults to the current clock converted to Int.
 */
package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.services.MenuItemType

data class AnalyticOverlayDataModel (var overlay_id: String = "",
                                     var overlay_template: String = "",
                                     var overlay_mode: String = "",
                                     var overlay_type: MenuItemType? = null,
                                     var time_spent: Int = System.currentTimeMillis().toInt()
)
