/*
 * Converts QueryState.EventSyncQueryState to and from a JSON object with six keys, all required
 * and non-null. The sub-adapters for strings, string lists and the two map shapes are built once
 * from the Moshi instance at construction, and both directions reuse them. Reading stores each
 * known key in a local, in any order, and skips unknown keys. It builds the object only after the
 * closing brace, so a missing key and an explicit null fail with different errors. Writing emits
 * the six keys in a fixed order.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier", "UnusedImport")
internal class QueryState_EventSyncQueryStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<QueryState.EventSyncQueryState>() {
  /**
   * selectName returns the index of a name in this list, so the when branches 0 to 5 depend on
   * this order. Reordering names without updating those branches would put values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "tags", "checksum", "state",
      "result", "activations")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  /**
   * Both state and result use this adapter, since they share the Map<String, Any> type.
   */
  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "state")

  private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "activations")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("QueryState.EventSyncQueryState").append(')') }

  override fun fromJson(reader: JsonReader): QueryState.EventSyncQueryState {
    var id: String? = null
    var tags: List<String>? = null
    var checksum: String? = null
    var state: Map<String, Any>? = null
    var result: Map<String, Any>? = null
    var activations: Map<String, List<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options. That branch must consume both the name and
      // its value so the reader stays positioned at the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key present with a JSON null throws unexpectedNull here instead of being left unset.
          // A repeated key overwrites the earlier value.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
              reader)
        }
        2 -> {
          checksum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checksum",
              "checksum", reader)
        }
        3 -> {
          state = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
              "state", reader)
        }
        4 -> {
          result = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
        }
        5 -> {
          activations = mapOfStringListOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("activations", "activations", reader)
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared. Arguments are checked in
    // order, so an object with only id and tags fails on checksum, the first missing key.
    return QueryState.EventSyncQueryState(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        checksum = checksum ?: throw Util.missingProperty("checksum", "checksum", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader),
        activations = activations ?: throw Util.missingProperty("activations", "activations",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QueryState.EventSyncQueryState?) {
    // The adapter rejects null itself. Callers that need null output must wrap it with nullSafe,
    // as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("checksum")
    stringAdapter.toJson(writer, value_.checksum)
    writer.name("state")
    mapOfStringAnyAdapter.toJson(writer, value_.state)
    writer.name("result")
    mapOfStringAnyAdapter.toJson(writer, value_.result)
    writer.name("activations")
    mapOfStringListOfStringAdapter.toJson(writer, value_.activations)
    writer.endObject()
  }
}
