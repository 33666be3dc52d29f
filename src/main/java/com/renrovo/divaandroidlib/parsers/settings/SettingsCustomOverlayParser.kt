/*
 * Builds the custom overlay model from an optional node. Each node found through the "items" and
 * "item" names is handed to the nested item parser, and the resulting ItemModel is added to a
 * single model instance owned by this parser. Each item starts with a default polling interval
 * parsed from "00:00:00", and its feedUrl, wordTag, analyticsTag and pollingInterval are then set
 * from "parameter" children matched case-insensitively. A null node yields null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.exceptions.ParsingException
import com.renrovo.divaandroidlib.models.settings.SettingsCustomOverlayModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.utils.TimeSpan
import org.w3c.dom.Node

internal class SettingsCustomOverlayParser (private val customOverlayNode: Node?) : Parser<SettingsCustomOverlayModel?> {

    /**
     * One instance per parser, returned by every parse call on it.
     */
    private val defaultCustomOverlay: SettingsCustomOverlayModel = SettingsCustomOverlayModel()

    override fun parse(): SettingsCustomOverlayModel? {

        if (customOverlayNode != null) {
            val overlayItemNodes = ParserUtils.findIgnoreCaseAll(customOverlayNode, "items", "item")

            for (overlayItemNode in overlayItemNodes) {
                val overlayItemModel = SettingsCustomOverlayItemParser(overlayItemNode).parse()
                // The !! relies on the item parser returning non-null whenever it is given a node.
                defaultCustomOverlay.addItem(overlayItemModel!!)
            }

            return defaultCustomOverlay
        }
        return null
    }


    /**
     * Parses one overlay item. Its default item is built in the constructor, and parse mutates and
     * returns that same object.
     */
    class SettingsCustomOverlayItemParser : Parser<SettingsCustomOverlayModel.ItemModel?> {

        private var defaultItem: SettingsCustomOverlayModel.ItemModel? = null

        private var itemNode: Node? = null

        constructor(itemNode: Node?) {
            this.itemNode = itemNode

            // If the default interval fails to parse, defaultItem stays null.
            try {
                val defaultPollingInterval = TimeSpan.parse(DEFAULT_POLLING_INTERVAL_PARAM, false)
                defaultItem = SettingsCustomOverlayModel.ItemModel(null, null, null, defaultPollingInterval)
            } catch (e: ParsingException) {
                e.printStackTrace()
            }
        }

        override fun parse(): SettingsCustomOverlayModel.ItemModel? {
            itemNode?.let {
                ParserUtils.findIgnoreCaseAll(it, "parameter").forEach { paramNode ->
                    run({

                        val parameterModel = SettingsParameterParser(paramNode).parse()
                        if ("feedUrl".equals(parameterModel.name, ignoreCase = true)) {
                            // feedUrl keeps the whole parameter model, not only its value.
                            defaultItem!!.feedUrl = parameterModel
                        } else if ("wordTag".equals(parameterModel.name, ignoreCase = true)) {
                            defaultItem!!.wordTag = parameterModel.value
                        } else if ("analyticsTag".equals(parameterModel.name, ignoreCase = true)) {
                            defaultItem!!.analyticsTag = parameterModel.value
                        } else if ("pollingInterval".equals(parameterModel.name, ignoreCase = true)) {
                            val pollingInterval = parameterModel.value

                            if (Commons.Strings.isNullOrWhiteSpace(pollingInterval)) {
                                // Leaves only the lambda passed to run, which skips this parameter
                                // like a continue. An empty or whitespace-only interval therefore
                                // keeps the current one.
                                return@run
                            }

                            try {
                                // An interval that fails to parse is swallowed, and the previous
                                // or default interval is kept.
                                val `val` = TimeSpan.parse(pollingInterval, false)
                                defaultItem!!.pollingInterval = `val`
                            } catch (ignored: ParsingException) {}
                        }
                    })
                }
                // Returned only when the item node is non-null.
                return defaultItem
            }

            return null
        }

        companion object {
            private val DEFAULT_POLLING_INTERVAL_PARAM = "00:00:00"
        }
    }
}
