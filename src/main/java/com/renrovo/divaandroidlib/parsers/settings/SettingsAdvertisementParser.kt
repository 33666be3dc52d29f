/*
 * Builds an advertisement settings model from an optional node by reading its "parameter" children
 * and copying the values named adTemplatePath and isBackButton, matched case-insensitively, onto a
 * model that starts with a null path and the back button on. A null node yields null rather than
 * those defaults.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsAdvertisementModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

internal class SettingsAdvertisementParser(private val advertisementNode: Node?) : Parser<SettingsAdvertisementModel> {

    /**
     * Created once per parser and changed in place by parse, so every call to parse on the same
     * parser returns this same instance.
     */
    private val defaultSettingsAdvertisementModel: SettingsAdvertisementModel = SettingsAdvertisementModel(null, true)

    override fun parse(): SettingsAdvertisementModel? {

        advertisementNode?.let {
            val paramNodes = ParserUtils.findIgnoreCaseAll(advertisementNode, "parameter")
            for (paramNode in paramNodes) {
                val parameterModel = SettingsParameterParser(paramNode).parse()
                if ("adTemplatePath".equals(parameterModel.name, ignoreCase = true)) {
                    defaultSettingsAdvertisementModel.adTemplatePath = parameterModel.value
                }
                else if ("isBackButton".equals(parameterModel.name, ignoreCase = true)) {
                    // Only a value of "false" in any case turns the back button off; a null or any
                    // other value turns it on.
                    defaultSettingsAdvertisementModel.isBackButton = !"false".equals(parameterModel.value, ignoreCase = true)
                }
            }
            return defaultSettingsAdvertisementModel
        }
        return null
    }
}
