/*
 * Builds a SettingsCustomPbPModel by parsing each element that ParserUtils.findIgnoreCaseAll
 * matches as "parameter" through SettingsParameterParser and adding the results in turn; a null
 * node gives null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsCustomPbPModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

internal class SettingsCustomPbPParser(_customPbPNode: Node?) : Parser<SettingsCustomPbPModel> {
    private val customPbPNode: Node? = _customPbPNode
    /**
     * One model per parser instance: parse adds parameters to this object rather than creating a
     * new one.
     */
    private val defaultCustomPbp = SettingsCustomPbPModel()

    override fun parse(): SettingsCustomPbPModel? {
        if (customPbPNode == null)
            return null

        val parametersNode = ParserUtils.findIgnoreCaseAll(customPbPNode, "parameter")
        for (parameterNode in parametersNode) {
            val param = SettingsParameterParser(parameterNode)
            defaultCustomPbp.addParam(param.parse())
        }
        return defaultCustomPbp
    }

}
