/*
 * The query states of a user, by query id, as the query manager hands them out and takes them
 * back. segments are the ids of the queries whose result is true (the user's cohorts), and
 * tpdActivations the third-party segments each query activated (query id -> data provider ->
 * segments). serialize gives them as JSON (checksum, CRDT state, result and activations per
 * query), and deserialize reads that JSON back.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Parse
import com.welredor.queryengine.state.Serialize
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

data class QueryStates(val queries: Map<String, QueryState>) {

    fun segments(): Set<String> = queries.filterValues { it.result.result == true }.keys

    fun tpdActivations(): Map<String, Map<String, List<String>>> =
        queries.mapValues { (_, state) -> state.activations.mapValues { (_, segments) -> segments.toList() } }
            .filterValues { it.isNotEmpty() }

    fun serialize(): String = JsonObject(queries.mapValues { (_, s) -> toJson(s) }).toString()

    companion object {
        @JvmStatic
        fun create(queries: Map<String, QueryState>): QueryStates = QueryStates(queries)

        @JvmStatic
        fun deserialize(json: String): QueryStates =
            QueryStates(Json.parseToJsonElement(json).jsonObject.mapValues { (_, v) -> fromJson(v) })

        fun toJson(s: QueryState): JsonElement = JsonObject(
            mapOf(
                "checksum" to JsonPrimitive(s.checksum),
                "state" to Serialize.toJson(s.state),
                "result" to resultJson(s.result.result),
                "activations" to JsonObject(s.activations.mapValues { (_, v) -> JsonArray(v.map { JsonPrimitive(it) }) }),
            ),
        )

        fun fromJson(json: JsonElement): QueryState {
            val o = json.jsonObject
            return QueryState(
                checksum = o.getValue("checksum").jsonPrimitive.content,
                state = o["state"]?.let { Parse.fromJsonElementOrThrow(it) } ?: CRDTState.Null,
                result = QueryResult(o["result"]?.let(::resultValue)),
                activations = (o["activations"] as? JsonObject)
                    ?.mapValues { (_, v) -> v.jsonArray.map { it.jsonPrimitive.content }.toSet() }
                    ?: emptyMap(),
            )
        }

        private fun resultJson(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is QueryResultType -> resultJson(value.value)
            else -> JsonPrimitive(value.toString())
        }

        private fun resultValue(json: JsonElement): Any? = (json as? JsonPrimitive)?.let { p ->
            when {
                p is JsonNull -> null
                p.isString -> p.content
                else -> p.booleanOrNull ?: p.longOrNull ?: p.content.toDouble()
            }
        }
    }
}
