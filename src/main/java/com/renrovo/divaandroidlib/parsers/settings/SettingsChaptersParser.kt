/*
 * Builds the chapters settings model from the "type" and "display" parameters of an optional node,
 * returning null when the node is null. Values are upper-cased and compared with enum constant
 * names.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.models.settings.ChaptersDisplay
import com.renrovo.divaandroidlib.models.settings.ChaptersType
import com.renrovo.divaandroidlib.models.settings.SettingsChaptersModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

class SettingsChaptersParser (private val node : Node?) : Parser<SettingsChaptersModel?> {

    override fun parse(): SettingsChaptersModel? {

        var chaptersType = ChaptersType.TRIMMED
        var chaptersDisplay = ChaptersDisplay.TIMELINE

        // Checked after the defaults are set. With no node, the result is null, not a default
        // model.
        node ?: return null
        val paramNodes = ParserUtils.findIgnoreCaseAll(node, "parameter")

        val chapterType = ParserUtils.getParamValue("type", paramNodes)
        if (!Commons.Strings.isNullOrEmpty(chapterType)) {
            when {
                // TRIMMED is the only value tested, and it is also the default, so chaptersType
                // always ends as TRIMMED.
                ChaptersType.TRIMMED.name.equals(chapterType!!.uppercase()) -> chaptersType = ChaptersType.TRIMMED
            }
        }

        val display = ParserUtils.getParamValue("display", paramNodes)
        if (!Commons.Strings.isNullOrEmpty(display)) {
            when {
                // For example, "list" upper-cases to "LIST" and selects LIST. Any other value
                // keeps TIMELINE.
                ChaptersDisplay.LIST.name.equals(display!!.uppercase()) -> chaptersDisplay = ChaptersDisplay.LIST
                ChaptersDisplay.TIMELINE.name.equals(display.uppercase()) -> chaptersDisplay = ChaptersDisplay.TIMELINE
            }
        }

        return SettingsChaptersModel(chaptersType, chaptersDisplay)
    }
}
