/*
 * Builds a SettingsPushEngineModel from a node's parameter elements. configPath and lang are
 * required, while five collection names and five scope templates are optional with fixed
 * fallbacks. A null node or a missing required parameter gives null. The notEmpty extension is
 * applied only to the scope values, so those fall back on blank input, while collection names fall
 * back only when absent.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsPushEngineModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

internal class SettingsPushEngineParser(_node: Node?) : Parser<SettingsPushEngineModel> {
    private val node : Node? = _node
    private var defaultSettingVideoModel : SettingsVideoModel? = null


    // Returns null for null or blank strings, otherwise the string unchanged
    fun String?.notEmpty() : String? {
        if (this == null) { return null }
        if (this.trim() == "") { return null }
        return this
    }

    override fun parse(): SettingsPushEngineModel? {
        if (node == null)
            return null

        val parameters = ParserUtils.findIgnoreCaseAll(node, "parameter")
        // The configPath parameter becomes the model's addressCorePackage.
        val addressCorePackage = ParserUtils.getParamValue("configPath", parameters)
        val lang = ParserUtils.getParamValue("lang", parameters)

        // Only null is tested here, so an empty configPath or lang is accepted and passed to the
        // model.
        if (addressCorePackage == null) return null
        if (lang == null) return null

        // Collection names fall back only when the parameter is missing. An empty value is passed
        // through as "".
        val playByPlayCollectionName = ParserUtils.getParamValue("playByPlayCollectionName", parameters) ?: "PlayByPlay"
        val editorialCollectionName = ParserUtils.getParamValue("editorialCollectionName", parameters) ?: "Editorial"
        val overlayCollectionName = ParserUtils.getParamValue("overlayCollectionName", parameters) ?: "OverlayLiteData"
        val midRollCollectionName = ParserUtils.getParamValue("midrollCollectionName", parameters) ?: "Midroll"
        val eCommerceCollectionName = ParserUtils.getParamValue("eCommerceCollectionName", parameters) ?: "eCommerce"

        // Scope templates fall back when missing, empty or whitespace only. For example, "  "
        // gives "{v.EventID}.{d.Culture}", with the braces kept as plain text.
        val playByPlayScopeName = ParserUtils.getParamValue("playByPlayScopeName", parameters).notEmpty() ?: "{v.EventID}.{d.Culture}"
        val editorialScopeName = ParserUtils.getParamValue("editorialScopeName", parameters).notEmpty() ?: "{v.AssetID}.{d.Culture}"
        val overlayScopeName = ParserUtils.getParamValue("overlayScopeName", parameters).notEmpty() ?: "{v.EventID}.{d.Culture}"
        val midRollScopeName = ParserUtils.getParamValue("midrollScopeName", parameters).notEmpty() ?: "{v.AssetID}.{d.Culture}"
        val eCommerceScopeName = ParserUtils.getParamValue("eCommerceScopeName", parameters).notEmpty() ?: "{v.AssetID}.{d.Culture}"

        // Argument order must match the model constructor: first the two required values, then the
        // five collection names, then the five scope names, each group in play-by-play, editorial,
        // overlay, midroll, eCommerce order.
        return SettingsPushEngineModel(
            addressCorePackage, lang,
            playByPlayCollectionName, editorialCollectionName, overlayCollectionName, midRollCollectionName, eCommerceCollectionName,
            playByPlayScopeName, editorialScopeName, overlayScopeName, midRollScopeName, eCommerceScopeName,
        )
    }
}
