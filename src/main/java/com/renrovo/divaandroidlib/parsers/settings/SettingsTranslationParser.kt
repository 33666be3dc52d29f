/*
 * Reads a translation settings node and keeps its vocabularySource parameter, matched
 * case-insensitively, as the whole parsed name/value object rather than only the value. A null
 * node returns null; without a matching parameter the default model comes back unchanged.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsTranslationModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

class SettingsTranslationParser(private val translationNode: Node?) : Parser<SettingsTranslationModel> {

    private val defaultSettingsTranslationModel: SettingsTranslationModel = SettingsTranslationModel()

    override fun parse(): SettingsTranslationModel? {
        val parameterNodes = ParserUtils.findIgnoreCaseAll(translationNode ?: return null, "parameter")

        for (node in parameterNodes) {
            val sp = SettingsParameterParser(node).parse()

            if ("vocabularySource".equals(sp.name, true))
                // The last matching parameter wins when the name repeats.
                defaultSettingsTranslationModel.vocabularySource = sp
        }

        return defaultSettingsTranslationModel
    }
}
