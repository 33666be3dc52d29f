/*
 * Holds a project's query definitions plus string metadata, decoded from JSON through the shared
 * PJson configuration.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PJson
import com.welredor.queryengine.interpreter.QueryDefinitions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProjectDefinition(
    val queries: QueryDefinitions,
    @SerialName("queries_metadata") val queriesMetadata: Map<String, String>,
) {
    companion object {
        @JvmStatic
        fun parse(string: String): ProjectDefinition {
            return PJson.json.decodeFromString(serializer(), string)
        }
    }
}
