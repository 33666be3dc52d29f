/*
 * Turns whatever JSON value the parser is on into its compact string form by reading it as a tree
 * and writing that tree back out through the same ObjectMapper.
 */
package com.veltavo.sonicclient

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Can be added in @JsonDeserialize(using = JsonStringDeserializer::class)
 * to deserialize any json structure to raw json string.
 * The nested json is kept as a raw string, and it can be on demand deserialized into Kotlin object.
 */
class JsonStringDeserializer : JsonDeserializer<String>() {

    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): String? {
        var result: String? = null

        val mapper = p?.codec
        // Only an ObjectMapper codec can read a tree here, so any other codec or a null parser
        // returns null.
        if (mapper != null && mapper is ObjectMapper) {
            val node = mapper.readTree<JsonNode>(p)
            result = mapper.writeValueAsString(node)
        }

        return result
    }
}
