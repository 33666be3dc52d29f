/*
 * Builds the custom colour model. The constructor seeds it with named default colours. Each
 * addColor call returns a node, and later calls pass that node as their third argument to link
 * back to it. parse then applies every "parameter" child of the node, by name and value, to that
 * same model.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsCustomColorModel
import com.renrovo.divaandroidlib.models.settings.SettingsWizardModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

internal class SettingsCustomColorParser : Parser<SettingsCustomColorModel> {

    private val defaultSettingsCustomColorModel = SettingsCustomColorModel()

    /**
     * Read once by parse. When it is null, parse returns only the seeded defaults.
     */
    private var customColorNode : Node? = null

    @Suppress("UNNECESSARY_SAFE_CALL")
    constructor(node: Node?){
        this.customColorNode = node
        initDefaultColors()
    }

    /**
     * The links form chains. chromecastProgressBarBg points to controlbarProgressBarBg, which
     * points to base2 and then to base2-fallback. overlayHighlightFg, overlayHighlightFgLight and
     * alertHighlightFg all point to base3. Entries added with a null value carry only their link.
     * The values assigned to node after chromecastProgressBarBg are not read again.
     */
    private fun initDefaultColors() {
        var node: SettingsCustomColorModel.ColorNode
        node = defaultSettingsCustomColorModel.addColor("base1-fallback", "0xEEE60C")
        defaultSettingsCustomColorModel.addColor("base1", "0xEEE60C", node)
        node = defaultSettingsCustomColorModel.addColor("base2-fallback", "0xEEE60C")
        node = defaultSettingsCustomColorModel.addColor("base2", "0xEEE60C", node)
        node = defaultSettingsCustomColorModel.addColor("controlbarProgressBarBg", null, node)
        node = defaultSettingsCustomColorModel.addColor("chromecastProgressBarBg", null, node)
        node = defaultSettingsCustomColorModel.addColor("base3-fallback", "0xEEE60C")
        val base3Node = defaultSettingsCustomColorModel.addColor("base3", "0xEEE60C", node)
        defaultSettingsCustomColorModel.addColor("overlayHighlightFg", null, base3Node)
        defaultSettingsCustomColorModel.addColor("overlayHighlightFgLight", null, base3Node)
        node = defaultSettingsCustomColorModel.addColor("wizardColor-fallback", SettingsWizardModel.defaultColorString)
        node = defaultSettingsCustomColorModel.addColor("wizardColor", null, node)
        node = defaultSettingsCustomColorModel.addColor("alertHighlightFg", null, base3Node)
    }

    override fun parse(): SettingsCustomColorModel {
        // This is the same object as the defaults, so the parameters applied below change it in
        // place before it is returned.
        val model = defaultSettingsCustomColorModel

        val customColorNode = customColorNode

        customColorNode ?: return model

        val paramNodes = ParserUtils.findIgnoreCaseAll(customColorNode, "parameter")
        for (paramNode in paramNodes) {

            val parameterModel = SettingsParameterParser(paramNode).parse()
            // Parameters are applied in document order, so a repeated name is applied again later.
            defaultSettingsCustomColorModel.setColorOrAddNode(parameterModel.name, parameterModel.value)
        }

        return model
    }
}
