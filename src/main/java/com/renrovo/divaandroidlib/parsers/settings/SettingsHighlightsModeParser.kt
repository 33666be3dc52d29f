/*
 * Builds a SettingsHighlightsModeModel whose short, medium, long and live filter arrays come from
 * parameter elements with comma-separated values. splitTypes splits and trims each matching value,
 * other names are ignored, and a null node gives null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsHighlightsModeModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

class SettingsHighlightsModeParser(_checkNode: Node?) : Parser<SettingsHighlightsModeModel> {
    private val checkNode = _checkNode
    /**
     * Mutated by parse. Filters that no parameter names keep the model's own defaults.
     */
    private val defaultSettingsHighlightsModeModel = SettingsHighlightsModeModel()

    /**
     * Splits on commas and trims each piece, keeping empty pieces. For example, "a, ,b" gives
     * ["a", "", "b"], and an empty string gives [""].
     */
    fun splitTypes(value: String): Array<String>{
        val array = ArrayList<String>()
        for (el in value.split(","))
            array.add(el.trim())
        return  array.toTypedArray()
    }

    override fun parse(): SettingsHighlightsModeModel? {
        if (checkNode == null)
            return null

        val parameters = ParserUtils.findIgnoreCaseAll(checkNode, "parameter")

        for (paramNode in parameters) {
            val param = SettingsParameterParser(paramNode).parse()
            // A later parameter with the same name replaces the array set by an earlier one.
            when {
                "shortFilter".equals(param.name, ignoreCase = true) -> defaultSettingsHighlightsModeModel.shortFilter = splitTypes(param.value.toString())
                "mediumFilter".equals(param.name, ignoreCase = true) -> defaultSettingsHighlightsModeModel.mediumFilter = splitTypes(param.value.toString())
                "longFilter".equals(param.name, ignoreCase = true) -> defaultSettingsHighlightsModeModel.longFilter = splitTypes(param.value.toString())
                "liveFilter".equals(param.name, ignoreCase = true) -> defaultSettingsHighlightsModeModel.liveFilter = splitTypes(param.value.toString())

            }
        }
        return defaultSettingsHighlightsModeModel
    }
}
