/*
 * Converts QueryState.StateSyncQueryState to and from a JSON object keyed checksum, state, result
 * and activations. Reading uses the same flow as the event-sync adapter: collect each key into a
 * local, then build the object after the closing brace. Here, though, state goes through an Any?
 * adapter and may be null or absent. The other three keys are required and reject null.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier", "UnusedImport")
internal class QueryState_StateSyncQueryStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<QueryState.StateSyncQueryState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("checksum", "state", "result",
      "activations")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "checksum")

  /**
   * Typed as Any, so state accepts whatever JSON value appears there, including null, with no null
   * check.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "state")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "result")

  private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "activations")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("QueryState.StateSyncQueryState").append(')') }

  override fun fromJson(reader: JsonReader): QueryState.StateSyncQueryState {
    var checksum: String? = null
    // This stays null when the state key is missing, and null is passed straight to the
    // constructor. An absent key and an explicit null therefore produce the same object.
    var state: Any? = null
    var result: Map<String, Any>? = null
    var activations: Map<String, List<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          checksum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checksum",
              "checksum", reader)
        }
        1 -> {
          // Unlike the other branches, this has no unexpectedNull check, so a JSON null is
          // accepted as the value.
          state = nullableAnyAdapter.fromJson(reader)
        }
        2 -> {
          result = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
        }
        3 -> {
          activations = mapOfStringListOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("activations", "activations", reader)
        }
      }
    }
    reader.endObject()
    // Only checksum, result and activations are checked for absence. For example,
    // {"checksum":"a","result":{},"activations":{}} builds an object whose state is null.
    return QueryState.StateSyncQueryState(
        checksum = checksum ?: throw Util.missingProperty("checksum", "checksum", reader),
        state = state,
        result = result ?: throw Util.missingProperty("result", "result", reader),
        activations = activations ?: throw Util.missingProperty("activations", "activations",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QueryState.StateSyncQueryState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("checksum")
    stringAdapter.toJson(writer, value_.checksum)
    writer.name("state")
    // The state name is always written, and a null state passes through the nullable Any adapter
    // without an error.
    nullableAnyAdapter.toJson(writer, value_.state)
    writer.name("result")
    mapOfStringAnyAdapter.toJson(writer, value_.result)
    writer.name("activations")
    mapOfStringListOfStringAdapter.toJson(writer, value_.activations)
    writer.endObject()
  }
}
