/*
 * Builds a SettingsSocialSharingModel from a node's parameter elements: a message tag plus two
 * lists of excluded app entries, one for sharing and one for native sharing. A null node gives
 * null, and missing values fall back to a default tag or empty lists.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.models.settings.SettingsSocialSharingModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

internal class SettingsSocialSharingParser (_node: Node?): Parser<SettingsSocialSharingModel> {
    private val node = _node

    override fun parse(): SettingsSocialSharingModel? {

        // These stay empty unless the matching parameter has a value.
        var excludedSharingApp : List<String> = emptyList()
        var excludedNativeSharingApp : List<String> = emptyList()

        if (node == null) {
            return null
        }

        val parameters = ParserUtils.findIgnoreCaseAll(node, "parameter")

        val messageWordTagValue = ParserUtils.getParamValue("messageWordTag", parameters)
        // Falls back to "diva_social_share_message" when Commons.Strings.isNullOrEmpty accepts the
        // parameter's value.
        val messageWordTag = if (Commons.Strings.isNullOrEmpty(messageWordTagValue)) "diva_social_share_message" else messageWordTagValue.toString()

        val excludedSharingApps = ParserUtils.getParamValue("excludedSharingApp", parameters)
        if (!Commons.Strings.isNullOrEmpty(excludedSharingApps)) {
          // Comma-separated, with each entry trimmed. For example, "a, b" gives ["a", "b"], while
          // "a,,b" keeps an empty "" entry.
          excludedSharingApp = excludedSharingApps!!.split(",").map { i-> i.trim() }
        }

        val excludedNativeSharingApps = ParserUtils.getParamValue("excludedNativeSharingApp", parameters)
        if (!Commons.Strings.isNullOrEmpty(excludedNativeSharingApps)) {
            // Parsed the same way as the sharing list above, but from the excludedNativeSharingApp
            // parameter.
            excludedNativeSharingApp = excludedNativeSharingApps!!.split(",").map { i-> i.trim() }
        }

        return SettingsSocialSharingModel(messageWordTag, excludedSharingApp, excludedNativeSharingApp)
    }
}
