/*
 * Parses the video data settings node for a polling interval and a videoDataPath parameter,
 * matching names case-insensitively. The init block builds the starting model, using
 * DEFAULT_POLLING_INTERVAL_PARAM as the interval. parse then changes that model in place and
 * returns it. A null node returns null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.exceptions.ParsingException
import com.renrovo.divaandroidlib.models.settings.SettingsVideoDataModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.utils.TimeSpan
import org.w3c.dom.Node

class SettingsVideoDataParser(private val videoDataNode: Node?) : Parser<SettingsVideoDataModel> {

    private var defaultSettingsVideoDataModel: SettingsVideoDataModel?

    init {
        // If the default interval fails to parse, the model stays null, and parse returns null
        // when no pollingInterval or videoDataPath parameter is present.
        try {
            val currPollingInterval = TimeSpan.parse(DEFAULT_POLLING_INTERVAL_PARAM, false)
            defaultSettingsVideoDataModel = SettingsVideoDataModel(null, currPollingInterval)
        } catch (e: ParsingException) {
            e.printStackTrace()
            defaultSettingsVideoDataModel = null
        }

    }

    override fun parse(): SettingsVideoDataModel? {
        val currVideoDataNode = videoDataNode ?: return null

        val parameterNodes = ParserUtils.findIgnoreCaseAll(currVideoDataNode, "parameter")
        for (node in parameterNodes) {
            val sp = SettingsParameterParser(node).parse()
            if ("pollingInterval".equals(sp.name, true)) {
                // Blank values are skipped, and a value TimeSpan.parse rejects leaves the current
                // interval as it is.
                if (Commons.Strings.isNullOrWhiteSpace(sp.value)) continue
                try {
                    val timeSpan = TimeSpan.parse(sp.value, false)
                    defaultSettingsVideoDataModel!!.pollingInterval = timeSpan
                } catch (e: ParsingException) {
                    // ignore an unparsable polling interval
                }

            } else if ("videoDataPath".equals(sp.name, true))
                // The whole parsed parameter is stored, not just its value.
                defaultSettingsVideoDataModel!!.videoDataPath = sp
        }

        return defaultSettingsVideoDataModel
    }

    companion object {

        private val DEFAULT_POLLING_INTERVAL_PARAM = "00:00:30"
    }
}
