/*
 * Collects a node's parameter elements into a SettingsPathResolverOverrideModel as a list of
 * name/value items, returning null only for a null node.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsPathResolverOverrideModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import org.w3c.dom.Node

internal class SettingsPathResolverOverrideParser(_node: Node?) : Parser<SettingsPathResolverOverrideModel> {

    private val node: Node? = _node

    override fun parse(): SettingsPathResolverOverrideModel? {


        if (node == null) return null
        val parameters = ParserUtils.findIgnoreCaseAll(node, "parameter")


        // mapNotNull drops parameters whose name lookup gives null, and a missing value becomes
        // "". For example, three parameters, one unnamed, give two items in document order.
        val l = parameters.mapNotNull { (ParserUtils.getAttributeOrElse(it, "name", null)?.let { n -> SettingsPathResolverOverrideModel.ItemModel(n, ParserUtils.getAttributeOrElse(it, "value", "") ?: "") })  }

        return SettingsPathResolverOverrideModel(l)
    }
}
