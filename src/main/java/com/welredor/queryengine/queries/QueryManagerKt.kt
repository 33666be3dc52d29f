/*
 * The query states of a user, by query id, as the query manager hands them out and takes them
 * back; serialize gives them as JSON (checksum, CRDT state, result and activations per query).
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.Serialize
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

data class QueryStates(val queries: Map<String, QueryState>) {

    fun serialize(): String = JsonObject(
        queries.mapValues { (_, s) ->
            JsonObject(
                mapOf(
                    "checksum" to JsonPrimitive(s.checksum),
                    "state" to Serialize.toJson(s.state),
                    "result" to resultJson(s.result.value),
                    "activations" to JsonObject(s.activations.mapValues { (_, v) -> JsonArray(v.map { JsonPrimitive(it) }) }),
                ),
            )
        },
    ).toString()

    companion object {
        @JvmStatic
        fun create(queries: Map<String, QueryState>): QueryStates = QueryStates(queries)

        private fun resultJson(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is QueryResultType -> resultJson(value.value)
            else -> JsonPrimitive(value.toString())
        }
    }
}
