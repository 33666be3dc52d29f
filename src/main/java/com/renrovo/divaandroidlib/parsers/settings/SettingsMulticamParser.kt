/*
 * Reads multicam settings from a node's parameter elements. It builds a SettingsMulticamModel only
 * when videoListURL is present and non-empty; otherwise, or for a null node, it returns null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsMulticamModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

internal class SettingsMulticamParser (_node: Node?): Parser<SettingsMulticamModel> {
    private val node: Node? = _node

    override fun parse(): SettingsMulticamModel? {
        if (node == null)
            return null

        val parameters = ParserUtils.findIgnoreCaseAll(node, "parameter")

        val videoListURL = ParserUtils.getParamValue("videoListURL", parameters)
        // Both flags default to true when ParserUtils.StandardValues.getBool returns null.
        val enable360Cameras = ParserUtils.StandardValues.getBool("enable360Cameras", parameters) ?: true
        val isVREnabledFor360video = ParserUtils.StandardValues.getBool("isVREnabledFor360video", parameters) ?: true
        // A missing configurationFieldURL becomes an empty string and does not stop the model from
        // being built.
        val configurationFieldURL = ParserUtils.getParamValue("configurationFieldURL", parameters) ?: ""

        return when {
            videoListURL != null && !videoListURL.isEmpty() -> SettingsMulticamModel(videoListURL, enable360Cameras, isVREnabledFor360video, configurationFieldURL)
            else -> null
        }
    }
}
