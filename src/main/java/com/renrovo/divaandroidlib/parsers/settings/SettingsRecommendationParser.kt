/*
 * Fills a SettingsRecommendationModel from the feedUrl and autoloadTime parameters, setting
 * autoloadTime only when a feed URL is present. A null node gives null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsRecommendationModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.utils.TimeSpan2
import org.w3c.dom.Node

internal class SettingsRecommendationParser(_checkNode: Node?) : Parser<SettingsRecommendationModel> {
    private val checkNode = _checkNode

    /**
     * Mutated in place by parse, so unset fields keep the model's constructor defaults.
     */
    private val defaultModel = SettingsRecommendationModel()

    override fun parse(): SettingsRecommendationModel? {

        if (checkNode == null)
            return null

        val parameters = ParserUtils.findIgnoreCaseAll(checkNode, "parameter")
        val feedUrl: String? = ParserUtils.getParamValue("feedUrl", parameters)
        // Parsed before feedUrl is checked, so this parse runs even when its result is then
        // discarded.
        val autoloadTime: Number? = TimeSpan2.parseMillis(ParserUtils.notEmpty(ParserUtils.getParamValue("autoloadTime", parameters)), false, 1)

        // Without a non-empty feedUrl, the model is returned with neither feedUrl nor autoloadTime
        // set from this node.
        if (!(feedUrl.isNullOrEmpty())) {
            defaultModel.feedUrl = feedUrl
        } else {
            return defaultModel
        }

        // Negative durations are ignored and leave autoloadTime unchanged, while 0 is stored.
        if (autoloadTime != null && autoloadTime.toLong() >= 0L)
            defaultModel.autoloadTime = autoloadTime.toLong()

        return defaultModel
    }
}
