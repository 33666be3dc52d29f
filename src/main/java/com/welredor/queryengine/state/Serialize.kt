/*
 * Converts a CRDTState tree into compact JSON and renders it as a string or UTF-8 bytes.
 * stateToJson walks the tree recursively: each state becomes null, an error string, or an array of
 * an optional command string followed by its payload, and group payloads add a kind tag, a key or
 * limit field and a map of child states. toJson runs stripNulls once over the finished tree, and
 * toString and toBytes both go through toJson, so their output is always stripped.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object Serialize {
    @JvmStatic
    fun toString(state: CRDTState): String =
        Json.encodeToString(JsonElement.serializer(), toJson(state))

    @JvmStatic
    fun toBytes(state: CRDTState): ByteArray =
        toString(state).encodeToByteArray()

    @JvmStatic
    fun toJson(state: CRDTState): JsonElement =
        stripNulls(stateToJson(state))

    // Empty arrays become null, single-element arrays are unwrapped and null object entries are dropped.
    private fun stripNulls(element: JsonElement): JsonElement =
        when {
            element is JsonArray && element.isEmpty() -> JsonNull
            // Recursion means nested single-element arrays collapse fully, so [[5]] becomes 5.
            element is JsonArray && element.size == 1 -> stripNulls(element[0])
            element is JsonArray -> JsonArray(element.map { stripNulls(it) })
            // Nulls are filtered before children are stripped, so a child that strips to null (an
            // empty array) stays in the object as null.
            element is JsonObject -> JsonObject(element.filterNot { it.value is JsonNull }.mapValues { stripNulls(it.value) })
            else -> element
        }

    /**
     * Exhaustive dispatch over the four group kinds; callers cast the untyped result back to the
     * JSON type each branch produces.
     */
    private fun <T : Comparable<T>> foldGroup(
        group: CRDTGroup<T>,
        onUnbounded: (CRDTGroup.Unbounded<T>) -> Any?,
        onWindowed: (CRDTGroup.Windowed<T>) -> Any?,
        onUniqueLimit: (CRDTGroup.UniqueLimit<T>) -> Any?,
        onCountLimit: (CRDTGroup.CountLimit<T>) -> Any?
    ): Any? =
        when (group) {
            is CRDTGroup.Unbounded -> onUnbounded(group)
            is CRDTGroup.Windowed -> onWindowed(group)
            is CRDTGroup.UniqueLimit -> onUniqueLimit(group)
            is CRDTGroup.CountLimit -> onCountLimit(group)
        }

    /**
     * Unbounded groups get no tag. A limit of 1 drops the number: UniqueLimit with n=1 gives "u",
     * with n=3 gives "u3".
     */
    private fun <T : Comparable<T>> groupTagJson(group: CRDTGroup<T>): JsonElement? =
        foldGroup(
            group,
            { null },
            { JsonPrimitive("w") },
            { JsonPrimitive(if (it.n == 1) "u" else "u${it.n}") },
            { JsonPrimitive(if (it.n == 1) "x" else "x${it.n}") }
        ) as? JsonElement

    private fun operationCode(operation: PrimitiveOperation): Char =
        when (operation) {
            is PrimitiveOperation.Add -> 'p'
            is PrimitiveOperation.Mul -> 'm'
            is PrimitiveOperation.Max -> 'v'
            is PrimitiveOperation.Min -> 'n'
        }

    // Optional "b<bound>" prefix, the operation code, then the repeat count when it is not 1.
    private fun printOne(operation: PrimitiveOperation): String {
        // Only Add and Mul carry an optional bound, so Max and Min never get a "b" prefix.
        val bound = when (operation) {
            is PrimitiveOperation.Add -> operation.bound?.let { "b${numberToString(it)}" } ?: ""
            is PrimitiveOperation.Mul -> operation.bound?.let { "b${numberToString(it)}" } ?: ""
            else -> ""
        }
        // Example: Add with no bound and n=3 prints "p3"; Max with n=1 prints just "v".
        val n = if (operation.n == 1) "" else "${operation.n}"
        return "$bound${operationCode(operation)}$n"
    }

    private fun printCommands(commands: List<PrimitiveOperation>): String =
        commands.map { printOne(it) }.joinToString("")

    private fun numberToJson(num: Num): JsonElement =
        num.number.let(::JsonPrimitive)

    private fun numberToString(num: Num): String =
        num.number.toString()

    private fun numberGroupToJsonList(group: CRDTGroup<Num>): List<JsonElement> {
        // Windowed contributes its key and the limit kinds contribute their limit; a null key or
        // limit becomes a JSON null, which stays in the array.
        val groupFields =
            foldGroup(
                group,
                { null },
                { JsonPrimitive(it.key?.number) },
                { JsonPrimitive(it.limit?.number) },
                { JsonPrimitive(it.limit?.number) }
            ) as? JsonElement

        // JSON object keys must be strings, so numeric group keys are printed with numberToString.
        // Every branch builds a JsonObject, so the hard cast holds.
        val groupData =
            foldGroup(
                group,
                {
                    JsonObject(it.value.map { kv ->
                        numberToString(kv.key) to stateToJson(kv.value)
                    }.toMap())
                },
                {
                    JsonObject(it.group.map { kv ->
                        numberToString(kv.key) to stateToJson(kv.value)
                    }.toMap())
                },
                {
                    JsonObject(it.group.map { kv ->
                        numberToString(kv.key) to stateToJson(kv.value)
                    }.toMap())
                },
                {
                    JsonObject(it.group.map { kv ->
                        numberToString(kv.key) to stateToJson(kv.value)
                    }.toMap())
                }
            ) as JsonObject

        // For an Unbounded group both tag and field are null, so the list holds only the data
        // object, and stripNulls later unwraps that single-element array to the bare object.
        return listOfNotNull(groupTagJson(group), groupFields, groupData)
    }

    private fun stringGroupToJsonList(group: CRDTGroup<String>): List<JsonElement> {
        // Unlike the number variant, a missing key or limit is written as an empty string rather
        // than null.
        val groupFields =
            foldGroup(
                group,
                { null },
                { JsonPrimitive(it.key ?: "") },
                { JsonPrimitive(it.limit ?: "") },
                { JsonPrimitive(it.limit ?: "") }
            )as? JsonElement

        val groupData =
            foldGroup(
                group,
                { JsonObject(it.value.mapValues { kv -> stateToJson(kv.value) }) },
                { JsonObject(it.group.mapValues { kv -> stateToJson(kv.value) }) },
                { JsonObject(it.group.mapValues { kv -> stateToJson(kv.value) }) },
                { JsonObject(it.group.mapValues { kv -> stateToJson(kv.value) }) }
            ) as JsonObject

        return listOfNotNull(groupTagJson(group), groupFields, groupData)
    }

    private fun payloadToJsonList(payload: StatePayload): List<JsonElement> =
        when (payload) {
            is StatePayload.Tuple -> payload.value.map { algebra ->
                when (algebra) {
                    is ExtendedAlgebra.Null -> JsonNull
                    is ExtendedAlgebra.Error -> JsonPrimitive(algebra.error)
                    is ExtendedAlgebra.Value -> numberToJson(algebra.v)
                }
            }

            is StatePayload.NumberGroup -> numberGroupToJsonList(payload.value)

            is StatePayload.StringGroup -> stringGroupToJsonList(payload.value)
        }

    private fun stateNodeToJson(state: StateNode): JsonElement {
        val payloadJson = payloadToJsonList(state.payload)
        // When commands exist, the whole command list is printed as one concatenated string placed
        // first; an empty list still prepends an empty string.
        val prependElements =
            state.commands?.let { listOf(JsonPrimitive(printCommands(it.commands))) + payloadJson } ?: payloadJson
        return JsonArray(prependElements)
    }

    /**
     * Null and error states are emitted directly; only a value state produces an array, via
     * stateNodeToJson, which recurses back here for child states.
     */
    private fun stateToJson(state: CRDTState): JsonElement =
        when (val stateAlgebra = state.state) {
            is ExtendedAlgebra.Null -> JsonNull
            is ExtendedAlgebra.Error -> JsonPrimitive(stateAlgebra.error)
            is ExtendedAlgebra.Value -> stateNodeToJson(stateAlgebra.v)
        }
}
