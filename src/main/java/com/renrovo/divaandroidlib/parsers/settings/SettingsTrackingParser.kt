/*
 * Builds a tracking settings model from an XML node. It finds every "item" under "items", hands
 * each one to the nested item parser and appends the result to the model. The item parser maps the
 * type and setting1 to setting4 parameters by case-insensitive name. A null tracking node gives
 * null, while a null item node gives an empty item.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsTrackingModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

class SettingsTrackingParser(private val trackingNode: Node?) : Parser<SettingsTrackingModel> {

    /**
     * A single instance per parser, so calling parse twice appends the same items again.
     */
    private val defaultSettingsTrackingModel: SettingsTrackingModel = SettingsTrackingModel()

    override fun parse(): SettingsTrackingModel? {
        val currTrackingItemsNode = trackingNode ?: return null
        val trackingItemNodes = ParserUtils.findIgnoreCaseAll(currTrackingItemsNode, "items", "item")

        for (trackingItemNode in trackingItemNodes) {
            // A new item parser is made per node so that items never share an ItemModel.
            val trackingItemParser = SettingsTrackingItemParser(trackingItemNode)
            defaultSettingsTrackingModel.addTrackingItem(trackingItemParser.parse())
        }

        return defaultSettingsTrackingModel
    }

    class SettingsTrackingItemParser(internal var trackingItemNode: Node?) : Parser<SettingsTrackingModel.ItemModel> {

        /**
         * Each item parser owns one ItemModel; repeated parse calls change and return that same
         * object.
         */
        internal var defaultItemModel: SettingsTrackingModel.ItemModel = SettingsTrackingModel.ItemModel()

        override fun parse(): SettingsTrackingModel.ItemModel {
            val currTrackingItemNode = trackingItemNode ?: return defaultItemModel

            val parameterNodes = ParserUtils.findIgnoreCaseAll(currTrackingItemNode, "parameter")
            for (node in parameterNodes) {
                val sp = SettingsParameterParser(node).parse()

                // Names outside these five are ignored, and a repeated name keeps the last value.
                if ("type".equals(sp.name, true))
                    defaultItemModel.type = sp.value
                else if ("setting1".equals(sp.name, true))
                    defaultItemModel.setting1 = sp.value
                else if ("setting2".equals(sp.name, true))
                    defaultItemModel.setting2 = sp.value
                else if ("setting3".equals(sp.name, true))
                    defaultItemModel.setting3 = sp.value
                else if ("setting4".equals(sp.name, true))
                    defaultItemModel.setting4 = sp.value
            }

            return defaultItemModel
        }
    }
}
