/*
 * Reads video cast parameters by name through ParserUtils.getParamValue and builds a new model on
 * each call, falling back to a fixed default for every missing parameter. Unlike the other
 * settings parsers, a null node returns a default-constructed model instead of null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsVideoCastModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

class SettingsVideoCastParser(private val videoCastNode: Node?) : Parser<SettingsVideoCastModel> {

    override fun parse(): SettingsVideoCastModel {

        var isAirplayEnabled: Boolean
        var castBackground: String
        var chromecastAppID: String
        // Kept unless the parameter yields at least one non-empty entry.
        var videoSourceTags: List<String> = arrayListOf("Chromecast", "HLS", "HLS-V3", "MP4")
        var useCredentials : Boolean = true
        val videoCastParameters = ParserUtils.findIgnoreCaseAll(videoCastNode ?: return SettingsVideoCastModel(), "parameter")

        ParserUtils.getParamValue("videoSourceTags", videoCastParameters)?.let {
            // Entries are split on commas, trimmed and emptied ones dropped, so " HLS, ,MP4 "
            // gives [HLS, MP4] while ", ," keeps the defaults.
            val sources = it.split(",").mapNotNull {
                val temp = it.trim().toString()
                if (temp.isNotEmpty()) temp else null
            }
            if (sources.count() > 0) videoSourceTags = sources
        }

        ParserUtils.getParamValue("castBackground", videoCastParameters)?.let { castBackground = it.trim().toString() } ?: run { castBackground = "" }
        ParserUtils.getParamValue("chromecastAppID", videoCastParameters)?.let { chromecastAppID = it.trim().toString() } ?: run { chromecastAppID = "" }
        // Airplay stays enabled for any value except "false" (ignoring case), but useCredentials
        // below is true only for "true"; so a value of "no" disables credentials yet leaves
        // Airplay on, and a missing parameter makes both true.
        ParserUtils.getParamValue("isAirplayEnabled", videoCastParameters)?.let { isAirplayEnabled = !it.trim().toString().equals("false", true) } ?: run { isAirplayEnabled = true }
        ParserUtils.getParamValue("useCredentials", videoCastParameters)?.let{ useCredentials = it.trim().toString().equals("true", true)} ?: run{ useCredentials = true }

        return SettingsVideoCastModel(isAirplayEnabled, castBackground, chromecastAppID, videoSourceTags, useCredentials)
    }
}
