/*
 * Stores named colors as nodes, where each node may point to a fallback node, and turns a key into
 * a color int or a color string. SettingsCustomColorModel only forwards each call to its single
 * ColorMap. The map finds a node by its lowercased key. The node then resolves its own value
 * through the optional StringResolverService and walks its fallback chain when that value does not
 * parse. A missing key, or a chain in which no value parses, yields ERROR_COLOR. A node has to
 * exist before another node can name it as a fallback.
 */
package com.renrovo.divaandroidlib.models.settings

import com.renrovo.divaandroidlib.Commons.Colors.parseColor
import com.renrovo.divaandroidlib.services.StringResolverService
import java.util.HashMap

class SettingsCustomColorModel {

    private val colors = ColorMap()

    fun addColor(key: String, s: String?): ColorNode {
        return colors.addNode(key, s)
    }

    fun getColor(key: String, service: StringResolverService?): Int {
        return colors.getColor(key, service)
    }

    fun getColorHexadecimal(key: String, service: StringResolverService?): String {
        return colors.getColorHexadecimal(key, service)
    }

    fun getColorString(key: String, service: StringResolverService?): String {
        return colors.getColorString(key, service)
    }

    fun setColorOrAddNode(key: String, s: String?) {
        colors.setColorOrAddNode(key, s)
    }

    fun addColor(key: String, s: String?, fallback: ColorNode): ColorNode {
        return colors.addNode(key, s, fallback)
    }

    class ColorMap {
        /**
         * Keys are stored lowercased and every lookup lowercases as well, so "Primary" and
         * "primary" name the same node. Adding an existing key replaces its node.
         */
        private val map: HashMap<String, ColorNode> = HashMap()

        @JvmOverloads
        fun addNode(key: String, s: String?, node: ColorNode? = null): ColorNode {
            val color = ColorNode(s, node)
            map[key.lowercase()] = color
            return color
        }

        fun getColor(key: String, service: StringResolverService?): Int {
            // A missing key gives the parsed ERROR_COLOR; the !! relies on that constant always
            // parsing.
            return map[key.lowercase()]?.getColor(service) ?: parseColor(ColorNode.ERROR_COLOR)!!
        }

        fun getColorHexadecimal(key: String, service: StringResolverService?): String {
            @Suppress("IfThenToElvis")
            return if (map[key.lowercase()] != null) map[key.lowercase()]?.getColorString(service)?.lowercase()!! else ColorNode.ERROR_COLOR
        }

        fun getColorString(key: String, service: StringResolverService?): String {
            return map[key.lowercase()]?.getColorString(service)?.replace("0x","#")?.replace("0X","#") ?: ColorNode.ERROR_COLOR
        }

        fun getNode(key: String): ColorNode? {
            return map[key.lowercase()]
        }

        fun setColorOrAddNode(key: String, s: String?) {
            val color = map[key.lowercase()]
            // Updating in place keeps the same node object, so any node that uses it as a fallback
            // sees the new value.
            if(color != null) color.setColor(s)
            else addNode(key, s)
        }
    }

    class ColorNode(private var color: String?, private val fallback: ColorNode?) {

        companion object {
            internal val ERROR_COLOR = "#FFFF0000"
        }

        fun getColor(service: StringResolverService?): Int {
            // Tries the resolved own value first. If that fails, it parses the raw value and then
            // resolves each fallback in turn. The loop stops at the first value that parses or at
            // a node with no fallback, and ERROR_COLOR is the last resort.
            return parseColor(service?.resolve(color)) ?: run {
                var item: ColorNode? = this
                var c: Int? = parseColor(color)
                while (c == null && item != null) {
                    item = item.fallback ?: break
                    c = parseColor(service?.resolve(item.color))
                }
                c
            } ?: parseColor(ERROR_COLOR)!!
        }

        fun getColorString(service: StringResolverService?): String {
            var colorHex: String? = service?.resolve(color)
            // A resolved value that parses is returned exactly as given, so its prefix and letter
            // case are kept.
            if (parseColor(colorHex) != null) return colorHex ?: ""
            // Walk the fallback chain until a resolved color can be parsed
            var item: ColorNode? = this
            var c: Int? = parseColor(color)
            while (c == null && item != null) {
                item = item.fallback ?: break
                colorHex = service?.resolve(item.color)
                c = parseColor(colorHex)
            }
            // A null c means no value parsed. Otherwise colorHex holds the last resolved string,
            // and the result is empty when resolve returned null.
            return when{
                c == null -> ERROR_COLOR
                colorHex != null -> colorHex
                else -> ""
            }
        }

        fun setColor(color: String?) {
            this.color = color
        }
    }
}
