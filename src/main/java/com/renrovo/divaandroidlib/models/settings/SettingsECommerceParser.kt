/*
 * Builds a SettingsECommerceModel from the parameter children of a settings node, matched by name.
 * A null node yields the all-default model, so companionEnabled and notificationEnabled are both
 * false.
 */
package com.renrovo.divaandroidlib.models.settings

import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.utils.TimeSpan2
import org.w3c.dom.Node

class SettingsECommerceParser(private val node: Node?) : Parser<SettingsECommerceModel> {
    override fun parse(): SettingsECommerceModel {
        var model = SettingsECommerceModel()

        if(node != null) {
            val params = ParserUtils.findIgnoreCaseAll(node, "parameter")
            ParserUtils.getParamValue("tolerance", params)
            val feedUrlValue = ParserUtils.getParamValue("feedUrl", params).orEmpty()
            val wordTagValue = ParserUtils.getParamValue("wordTag", params).orEmpty()
            // A missing or empty analyticsTag becomes "shop"; the other string values fall back to
            // empty strings.
            val analyticsTagValue = ParserUtils.getParamValue("analyticsTag", params).takeUnless { it.isNullOrEmpty() } ?: "shop"
            val iconUrlValue = ParserUtils.getParamValue("iconUrl", params).orEmpty()

            // If tolerance does not parse to milliseconds it becomes 0, which leaves
            // notificationEnabled false; an empty feedUrl or wordTag leaves companionEnabled
            // false.
            model = model.copy(
                    feedUrl = feedUrlValue,
                    wordTag = wordTagValue,
                    analyticsTag = analyticsTagValue,
                    iconUrl = iconUrlValue,
                    tolerance = TimeSpan2.parseMillis(ParserUtils.getParamValue("tolerance", params), false, 1) ?: 0
            )

        }

        return model
    }
}
