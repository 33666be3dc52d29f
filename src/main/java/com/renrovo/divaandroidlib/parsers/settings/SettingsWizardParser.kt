/*
 * Builds a SettingsWizardModel from a node's parameters, substituting the model's defaults for a
 * missing or invalid autoOpen and a blank cookieName. A null node returns null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.settings.SettingsWizardModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

internal class SettingsWizardParser(private val node: Node?)
    : Parser<SettingsWizardModel> {
    @Throws(Exception::class)
    override fun parse(): SettingsWizardModel? {
        if (node != null) {
            val paramsNodes = ParserUtils.findIgnoreCaseAll(node, "parameter")
            var parsedAutoShowOnOne = ParserUtils.getParamValue("autoOpen", paramsNodes)
            // The check is case-sensitive, so "True" or "TRUE" also falls back to defaultAutoOpen.
            if (parsedAutoShowOnOne.isNullOrEmpty() || (parsedAutoShowOnOne != "false" && parsedAutoShowOnOne != "true")) {
                parsedAutoShowOnOne = SettingsWizardModel.defaultAutoOpen.toString()
            }
            val parsedCookieName = (ParserUtils.getParamValue("cookieName", paramsNodes)).let {
                // A value of only spaces falls back too, while a non-blank value is kept
                // untrimmed, so " c " stays " c ".
                if (it.isNullOrEmpty() || it!!.trim().toString().isEmpty()) SettingsWizardModel.defaultCookieName else it
            }
            Logger.debug("[WizardParser] COMPLETED (autoOpen: '${parsedAutoShowOnOne.toBoolean()}', cookieName: '$parsedCookieName')")
            return SettingsWizardModel(parsedAutoShowOnOne.toBoolean(), parsedCookieName)
        }
        return null
    }
}
