/*
 * Reads overlay settings from a node's parameter elements and builds a SettingsDataOverlayModel.
 * It returns null when the node, dataFolderUrl or renderingFolderUrl is missing.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsDataOverlayModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node
import java.util.Locale

internal class SettingsDataOverlayParser (_node: Node?): Parser<SettingsDataOverlayModel> {
    private val node: Node? = _node

    override fun parse(): SettingsDataOverlayModel? {
        if (node == null)
            return null

        val parameters = ParserUtils.findIgnoreCaseAll(node, "parameter")

        // A missing flag counts as "true". Only the text "false", in any case, turns the overlay
        // off below.
        val contextualOverlayEnabled: String = ParserUtils.getParamValue("contextualOverlayEnabled", parameters) ?: "true"

        val dataFolderUrl: String? = ParserUtils.getParamValue("dataFolderUrl", parameters)
        if (dataFolderUrl == null)
            return null

        val renderingFolderUrl  = ParserUtils.getParamValue("renderingFolderUrl", parameters)
        if (renderingFolderUrl == null)
            return null

        // Taken from the defaultTrack parameter. "menu" is used when the value is missing or
        // ParserUtils.notEmpty rejects it.
        val defaultTab = ParserUtils.notEmpty(ParserUtils.getParamValue("defaultTrack", parameters)) ?: "menu"

        // Example: "FALSE" gives false, while "no" or "0" still gives true.
        val isContextualOverlayEnabled = contextualOverlayEnabled.lowercase(Locale.getDefault()) != "false"

        return  SettingsDataOverlayModel(dataFolderUrl, renderingFolderUrl, defaultTab, isContextualOverlayEnabled)
    }
}
