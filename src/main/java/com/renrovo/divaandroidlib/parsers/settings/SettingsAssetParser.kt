/*
 * Builds an asset settings model from an optional node, copying only the value of a parameter
 * named overlayThumbnailUrl (any case). A null node yields null, and repeated calls return the
 * same mutated instance.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsAssetModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

internal class SettingsAssetParser(private val assetNode: Node?) : Parser<SettingsAssetModel> {

    private val defaultSettingsAssetModel: SettingsAssetModel = SettingsAssetModel()

    override fun parse(): SettingsAssetModel? {

        assetNode?.let {

            val paramNodes = ParserUtils.findIgnoreCaseAll(assetNode, "parameter")

            // When several parameters match, the last one wins because each match overwrites the
            // field.
            for (paramNode in paramNodes) {
                val parameterModel = SettingsParameterParser(paramNode).parse()
                if ("overlayThumbnailUrl".equals(parameterModel.name, ignoreCase = true)) {
                    defaultSettingsAssetModel.overlayThumbnailUrl = parameterModel.value
                }
            }

            return defaultSettingsAssetModel
        }
        return null
    }
}
