/*
 * Reads the name and value attributes of one parameter element into a SettingsParameterModel. The
 * other settings parsers use that model to match parameters by name.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsParameterModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

internal class SettingsParameterParser : Parser<SettingsParameterModel> {

    internal var parameterNode: Node

    constructor(parameterNode: Node){
        this.parameterNode = parameterNode
    }

    override fun parse(): SettingsParameterModel {
        // The trailing ?: "" keeps the result a non-null String, so callers comparing or storing
        // name and value never see null.
        val name: String = ParserUtils.getAttributeOrElse(parameterNode, "name", "") ?: ""
        val value: String = ParserUtils.getAttributeOrElse(parameterNode, "value", "") ?: ""

        return SettingsParameterModel(name, value)
    }
}
