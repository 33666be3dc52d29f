/*
 * Builds a SettingsMediaTrackingModel holding one ItemModel per item element found through items
 * in the node. For each item, its parameter elements are read through SettingsParameterParser. The
 * names type and setting1 to setting9 are matched without regard to case and copied into the
 * item's type and settings1 to settings9 fields. A null node gives null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsMediaTrackingModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

internal class SettingsMediaTrackingParser(_node: Node?) : Parser<SettingsMediaTrackingModel> {

    private val node: Node? = _node

    override fun parse(): SettingsMediaTrackingModel? {
        if (node == null) return null

        // A new model is made on every call, so repeated parse calls do not pile up items.
        val result = SettingsMediaTrackingModel()

        // Both names, items and then item, are passed to findIgnoreCaseAll to reach the item
        // elements.
        val itemsNode = ParserUtils.findIgnoreCaseAll(node, "items", "item")
        for (itemNode in itemsNode) {
            val item = SettingsMediaTrackingModel.ItemModel()
            val parameters = ParserUtils.findIgnoreCaseAll(itemNode, "parameter")
            for (paramNode in parameters) {
                val param = SettingsParameterParser(paramNode).parse()
                // Names outside this set are ignored. A repeated name leaves its last value in the
                // item.
                when {
                    param.name.equals("type", ignoreCase = true) -> item.type = param.value;
                    param.name.equals("setting1", ignoreCase = true) -> item.settings1 = param.value;
                    param.name.equals("setting2", ignoreCase = true) -> item.settings2 = param.value;
                    param.name.equals("setting3", ignoreCase = true) -> item.settings3 = param.value;
                    param.name.equals("setting4", ignoreCase = true) -> item.settings4 = param.value;
                    param.name.equals("setting5", ignoreCase = true) -> item.settings5 = param.value;
                    param.name.equals("setting6", ignoreCase = true) -> item.settings6 = param.value;
                    param.name.equals("setting7", ignoreCase = true) -> item.settings7 = param.value;
                    param.name.equals("setting8", ignoreCase = true) -> item.settings8 = param.value;
                    param.name.equals("setting9", ignoreCase = true) -> item.settings9 = param.value;
                }
            }
            // Every item is added, even one with no matching parameters, so items keeps one entry
            // per element returned, in that order.
            result.items += item
        }
        return result
    }
}
