/*
 * Static DOM helpers shared by the parsers. They build a Document from XML text, walk child
 * elements by case-insensitive name paths, read attributes by case-insensitive name, and convert
 * text to Boolean or Int. Most lookups return a caller-chosen fallback instead of throwing when a
 * node or attribute is absent. The receiver forms at the end delegate to the static ones and carry
 * JvmName so both compile side by side on the JVM.
 */
package com.renrovo.divaandroidlib.parsers

import org.w3c.dom.Document
import org.w3c.dom.NamedNodeMap
import org.w3c.dom.Node
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

internal object ParserUtils {

    @JvmStatic
    @Throws(Exception::class)
    fun getDocument(content: String): Document {
        val factory = DocumentBuilderFactory.newInstance()
        // keep external entities unresolved; parsers without these features keep their defaults
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        } catch (e: Exception) {
        }
        // Malformed content makes parse throw, and callers such as SettingsParser wrap that error.
        return factory.newDocumentBuilder()
            .parse(InputSource(StringReader(content)))
    }

    @JvmStatic
    fun notEmpty(string: String?): String? {
        // Null or whitespace-only text gives null; other text is returned untrimmed, so " a "
        // stays " a ".
        string ?: return null
        if (string.trim().isEmpty()) return null
        return string
    }

    @JvmStatic
    fun Node?.textContent(): String? {
        return this?.textContent
    }



    @JvmStatic
    @JvmOverloads
    @Throws(Exception::class)
    fun getOrElse(node: Node, name: String, orElse: String? = ""): String? =
        try {
            // Reads the full text of the first direct child whose name matches ignoring case,
            // including text of its descendants. When no child matches, the !! throws and the
            // catch returns orElse.
            findIgnoreCase(node, name)!!.textContent
        } catch (e: Exception) {
            orElse
        }

    @Throws(Exception::class)
    fun getOrNull(node: Node, name: String): String? = getOrElse(node, name, null)

    @JvmStatic
    @Throws(Exception::class)
    fun findIgnoreCase(node: Node?, vararg nodePath: String): Node? {
        // An empty path ends the recursion on the node reached, and a null node yields null.
        if (nodePath.isEmpty() || node == null) return node
        val assumedCurrent = nodePath[0]
        val currentLowered = assumedCurrent.lowercase()
        val childNodes = node.childNodes
        val childNodesLen = childNodes.length
        for (idx in 0 until childNodesLen) {
            val found = childNodes.item(idx)
            // Only the first matching child is followed at each step. For findIgnoreCase(root,
            // "a", "b") with two a children, only the first a is searched for b.
            if (found.nodeName.lowercase() == currentLowered) {
                return findIgnoreCase(found, *(nodePath.copyOfRange(1, nodePath.size)))
            }
        }
        return null
    }

    @JvmStatic
    @Throws(Exception::class)
    fun findIgnoreCaseAll (root : Node, vararg nodePath: String) : List<Node>{
        // A fresh list is used per call, so results never mix between calls.
        return findIgnoreCaseAll(root,  mutableListOf(), *nodePath)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun findIgnoreCaseAll(root : Node?, accumulator : MutableList<Node>, vararg nodePath: String) : List<Node> {
        // A node is collected once all path segments are consumed; an empty path on the first call
        // collects the root itself.
        if (nodePath.isEmpty() && root != null) {
            accumulator.add(root)
        }
        if (nodePath.isEmpty()) return accumulator
        val assumedCurrent = nodePath[0]
        val currentLowered = assumedCurrent.lowercase()
        // Unlike findIgnoreCase, every matching child is explored, depth-first in document order.
        // Two translations elements with two translation children each therefore yield four nodes.
        root?.childNodes?.let { childNodes ->
            val childNodesLen = childNodes.length
            for (idx in 0 until childNodesLen) {
                val found = childNodes.item(idx)
                if (found.nodeName.lowercase() == currentLowered) {
                    findIgnoreCaseAll(found, accumulator, *(nodePath.copyOfRange(1, nodePath.size)))
                }
            }
        }
        // Returns the same list that was passed in, now extended.
        return accumulator
    }

    @JvmStatic
    fun getAttribute(node: Node?, attributeName: String): String? = getAttributeOrElse(node, attributeName, null)

    @JvmStatic
    fun getAttributeOrNull(node: Node?, attributeName: String): String? = getAttributeOrElse(node, attributeName, null)

    @JvmStatic
    fun getAttributeOrElse(node: Node?, attributeName: String, orElse: String?): String? {
        // Nodes without an attribute map, such as text nodes, yield orElse.
        if (node == null || node.attributes == null) return orElse
        val attributes: NamedNodeMap = node.attributes
        val max = attributes.length
        // Each index whose lookup throws or returns null is skipped rather than ending the search.
        for (idx in 0..max) {
            val item = try {
                node.attributes.item(idx)
            } catch (e : Exception){
                null
            }
            if (item != null) {
                val itemName = item.nodeName
                // The first attribute whose name matches ignoring case wins, and a null value on
                // it still yields orElse.
                if (itemName != null && itemName.equals(attributeName, ignoreCase = true))
                    return item.nodeValue ?: orElse
            }
        }
        return orElse
    }

    @JvmStatic
    fun getParamValue(name: String, parameters: List<Node>): String? {
        // The first parameter whose name attribute matches ignoring case decides the result. Its
        // value attribute is returned even when null, and later matches are not checked.
        parameters.forEach { param ->
            val paramName = getAttributeOrElse(param, "name", null)
            val paramValue = getAttributeOrElse(param, "value", null)
            if (name.equals(paramName, ignoreCase = true)) {
                return paramValue
            }
        }
        return null
    }

    object StandardValues {

        @JvmStatic
        fun getBool(parameterName: String, parameters: List<Node>): Boolean? {
            return getBool(ParserUtils.getParamValue(parameterName, parameters))
        }

        @JvmStatic
        fun getBool(value: String?): Boolean? {
            // Text is trimmed and lowercased, so " TRUE " gives true. Anything other than true or
            // false, including null, gives null.
            val normalized = value?.trim()?.lowercase()
            if (normalized.equals("true")) return true
            if (normalized.equals("false")) return false
            return null
        }

    }

    @JvmStatic
    fun toBool(value: String): Boolean {
        // The Kotlin toBoolean gives true only for "true" ignoring case, so "yes" or "1" give
        // false.
        return value.toBoolean()
    }

    @JvmStatic
    fun toInt(value: String, default: Int?): Int? {
        return try {
            // "12" gives 12, while "1.5" or "" fall back to default.
            value.toInt()
        } catch (e: NumberFormatException) {
            return default
        }
    }


    // receiver forms of the lookups above, as the Kotlin parsers call them

    @JvmName("getOrElseOf")
    fun Node?.getOrElse(name: String, orElse: String? = ""): String? = if (this == null) orElse else getOrElse(this, name, orElse)

    /**
     * JvmName keeps this receiver form from compiling to the same JVM signature as the static
     * getOrNull(node, name). A null receiver gives null.
     */
    @JvmName("getOrNullOf")
    fun Node?.getOrNull(name: String): String? = getOrElse(name, null)

    /**
     * The receiver may be null, which yields null as in the static form.
     */
    @JvmName("getAttributeOrNullOf")
    fun Node?.getAttributeOrNull(attributeName: String): String? = getAttributeOrElse(this, attributeName, null)

    @JvmName("getAttributeOrElseOf")
    fun Node?.getAttributeOrElse(attributeName: String, orElse: String?): String? = getAttributeOrElse(this, attributeName, orElse)

    @JvmName("toBoolOf")
    fun String.toBool(): Boolean = toBool(this)

    /**
     * Called with one argument, this version supplies a default; the no-argument stdlib toInt used
     * inside toInt(value, default) is a different overload.
     */
    @JvmName("toIntOf")
    fun String.toInt(default: Int?): Int? = toInt(this, default)
}
