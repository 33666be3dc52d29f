/*
 * Describes a list of item configurations, each with feed, tag, behaviour, template and polling
 * fields. getColor picks a highlight colour for an item based on whether the activity runs on a
 * smartphone, and falls back to a base colour. When there is no item, it uses the overlay
 * foreground colours instead. Behaviours carry string values, while Templates carry none.
 */
package com.renrovo.divaandroidlib.models.settings

import android.app.Activity
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.models.SettingsModel
import com.renrovo.divaandroidlib.services.StringResolverService

class SettingsVideoListModel(
        val items: List<ItemModel> = listOf()) {

    data class ItemModel(
            val feedUrl: String = "",
            val wordTag: String = "",
            val wordTagNoVideo: String = "",
            val behaviour: Behaviours = Behaviours.SWITCH,
            val redirectOnClick: Boolean = false,
            val template: Templates = Templates.SIDEBYSIDE,
            val highlightColor: String?,
            val highlightColorLight: String?,
            val analyticsTag: String = "",
            val pollingInterval: Long = 0,
            val wordTagHeader: String = "") {

        companion object {
            fun getColor(activity: Activity, model: ItemModel?, settings: SettingsModel, resolver: StringResolverService): Int {
                val isSmartphone = Commons.Android.isSmartPhone(activity)
                var finalColor = settings.customColor.getColor("base3", resolver) // default color
                // Smartphones use highlightColorLight and other devices use highlightColor, each
                // passed through resolver.resolve before parsing; if parsing gives null, the base3
                // default is kept.
                if (model != null) {
                    if (isSmartphone) {
                        val highlightColor = Commons.Colors.parseColor(resolver.resolve(model.highlightColorLight))
                        if (highlightColor != null) {
                            finalColor = highlightColor
                        }
                    } else { // tablet
                        val highlightColor = Commons.Colors.parseColor(resolver.resolve(model.highlightColor))
                        if (highlightColor != null) {
                            finalColor = highlightColor
                        }

                    }
                } else {
                    // With no item, the base3 default is replaced by the overlay highlight
                    // foreground colour for the device class.
                    finalColor = if (isSmartphone)
                        settings.customColor.getColor("overlayHighlightFgLight", resolver)
                    else
                        settings.customColor.getColor("overlayHighlightFg", resolver)
                }
                return finalColor
            }
        }
    }

    /**
     * Each constant carries the lowercase string form of its name, for example MULTISTREAM_SWITCH
     * carries multistream_switch.
     */
    enum class Behaviours(val value: String) {
        SWITCH("switch"),
        MULTIVIEW("multiview"),
        MULTISTREAM_SWITCH("multistream_switch"),
        MULTISTREAM_MULTIVIEW("multistream_multiview"),
        MODAL("modal")
    }

    enum class Templates {
        FULLPAGE,
        FULL_VIDEO,
        SIDEBYSIDE,
        LEFTSIDEVIDEO,
        RIGHTSIDEVIDEO,
    }
}
