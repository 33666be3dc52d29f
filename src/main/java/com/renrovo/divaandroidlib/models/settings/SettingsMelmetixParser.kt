/*
 * Reads the clientId parameter from a settings node's parameter children into a
 * SettingsMelmetixModel.
 */
package com.renrovo.divaandroidlib.models.settings

import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

class SettingsMelmetixParser(private val node: Node?) : Parser<SettingsMelmetixModel> {
    override fun parse(): SettingsMelmetixModel {

        var model = SettingsMelmetixModel()
        // With a null node, or no clientId parameter, the model keeps an empty clientId.
        if(node != null){
            val params = ParserUtils.findIgnoreCaseAll(node, "parameter")
            val clientId = ParserUtils.getParamValue("clientId", params).orEmpty()

            model = SettingsMelmetixModel(clientId)
        }
        return model
    }
}
