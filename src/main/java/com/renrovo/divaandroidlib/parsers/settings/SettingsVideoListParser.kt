/*
 * Builds a SettingsVideoListModel from one XML node by reading each item's parameter children by
 * name, turning them into typed values with fallbacks, and packing them into ItemModel entries. An
 * item without both feedUrl and wordTag is skipped rather than failing the parse. With a null node
 * nothing is read and null is returned.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel.Behaviours
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel.ItemModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel.Templates
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.utils.TimeSpan2
import org.w3c.dom.Node

internal class SettingsVideoListParser(private val node: Node?): Parser<SettingsVideoListModel> {
    @Throws(Exception::class)
    override fun parse(): SettingsVideoListModel? {
        if (node != null) {
            val nodes = ParserUtils.findIgnoreCaseAll(node, "items", "item")
            val itemModels = ArrayList<ItemModel>()
            for (itemNode in nodes) {
                val paramsNodes = ParserUtils.findIgnoreCaseAll(itemNode, "parameter")
                val pollingIntervalStr = ParserUtils.getParamValue("pollingInterval", paramsNodes)
				// Stays 0 when the value is missing, when parseMillis throws, or when it returns
				// null.
				var pollingInterval:Long = 0
                try {
                    pollingInterval = TimeSpan2.parseMillis(pollingIntervalStr, false, 1)?:0
                } catch (ex: Exception) {
                }
				// A non-zero polling interval is raised to at least 10 seconds
				if(pollingInterval!=0L && pollingInterval< 10 *1000){
					// For example, 3000 ms becomes 10000, while 0 is left alone, so an absent or
					// unparsable interval stays 0.
					pollingInterval = 10 *1000
				}
                // feedUrl goes through notEmpty and, like wordTag, must be non-null for an item to
                // be built.
                val feedUrl = ParserUtils.notEmpty(ParserUtils.getParamValue("feedUrl", paramsNodes))
                val wordTag = ParserUtils.getParamValue("wordTag", paramsNodes)
                // A null here is dropped below, so a malformed item only removes itself from the
                // list.
                val itemModel = if (feedUrl == null || wordTag == null)null
                else {
                    val wordTagNoVideo = ParserUtils.getParamValue("wordTagNoVideo", paramsNodes) ?: ""
                    val behaviourRaw = ParserUtils.getParamValue("behaviour", paramsNodes) ?: ""
                    // valueOf is case-sensitive, so uppercasing lets "switch" match SWITCH; an
                    // empty or unknown name throws, is caught, and falls back to SWITCH.
                    val behaviourVal = behaviourRaw.uppercase()
                    var behaviour: Behaviours? = null
                    try {
                        behaviour = Behaviours.valueOf(behaviourVal)
                    } catch (ex: Exception) {
                    }
                    behaviour = behaviour ?: Behaviours.SWITCH
                    val redirectOnClick = try {
                        // Only "true" in any letter case gives true; any other text or a missing
                        // value ends up false.
                        ParserUtils.getParamValue("redirectOnClick", paramsNodes)?.toBoolean()
                    } catch (ex: Exception) {
                        null
                    } ?: false
                    val templateRaw = ParserUtils.getParamValue("template", paramsNodes) ?: ""
                    // Same pattern as behaviour: an empty or unknown template name falls back to
                    // SIDEBYSIDE.
                    val templateVal = templateRaw.uppercase()
                    var template: Templates? = null
                    try {
                        template = Templates.valueOf(templateVal)
                    } catch (ex: Exception) {
                    }
                    template = template ?: Templates.SIDEBYSIDE
                    // Both highlight colours stay nullable, unlike the other text fields, which
                    // default to "".
                    val highlightColor = ParserUtils.getParamValue("highlightColor", paramsNodes)
                    val highlightColorLight = ParserUtils.getParamValue("highlightColorLight", paramsNodes)
                    val analyticsTag = ParserUtils.getParamValue("analyticsTag", paramsNodes) ?: ""
					val wordTagHeader = ParserUtils.getParamValue("wordTagHeader", paramsNodes) ?: ""
					ItemModel(feedUrl, wordTag, wordTagNoVideo, behaviour, redirectOnClick, template, highlightColor, highlightColorLight, analyticsTag, pollingInterval, wordTagHeader)
                }
                if (itemModel != null) itemModels.add(itemModel)
            }
            // Returned even when no item survived, giving a model with an empty list.
            return SettingsVideoListModel(itemModels)
        }
        return null
    }
}
