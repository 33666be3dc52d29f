/*
 * Builds the custom actions model from an optional node. Every node found through the "items" and
 * "item" names becomes one ItemModel, filled from its "parameter" children, and is appended in
 * document order. A null node yields null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsCustomActionsModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

internal class SettingsCustomActionsParser(private val node: Node?) : Parser<SettingsCustomActionsModel?> {

    override fun parse(): SettingsCustomActionsModel? {

        if (node == null) {
            return null
        }

        val settingsCustomActionsModel = SettingsCustomActionsModel()

        val itemNodes = ParserUtils.findIgnoreCaseAll(node, "items", "item")
        for (itemNode in itemNodes) {
            val settingsItemModel = SettingsCustomActionsModel.ItemModel()

            val itemAttrNodes = ParserUtils.findIgnoreCaseAll(itemNode, "parameter")

            for (itemAttrNode in itemAttrNodes) {
                val parameterModel = SettingsParameterParser(itemAttrNode).parse()

                // Names match case-insensitively, and a later duplicate overwrites an earlier one.
                // Any other parameter name is skipped.
                if (parameterModel.name.equals("id", ignoreCase = true)) {
                    settingsItemModel.id = parameterModel.value
                } else if (parameterModel.name.equals("icon", ignoreCase = true)) {
                    settingsItemModel.icon = parameterModel.value
                } else if (parameterModel.name.equals("analyticsTag", ignoreCase = true)) {
                    settingsItemModel.analyticsTag = parameterModel.value
                }
            }

            // The item is added even when none of its parameters matched, keeping whatever
            // ItemModel() starts with.
            settingsCustomActionsModel.items.add(settingsItemModel)
        }

        return settingsCustomActionsModel
    }
}
