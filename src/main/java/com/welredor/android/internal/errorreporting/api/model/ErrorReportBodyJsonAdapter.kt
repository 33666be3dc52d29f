/*
 * Converts ErrorReportBody to and from JSON field by field, using one delegate adapter per
 * property type, each fetched from the Moshi instance at construction. Reading collects each
 * recognised key into a local, skips unknown keys, and then builds the object, failing if platform
 * or sdk_version is absent or null. Writing emits every key name in a fixed order and leaves the
 * handling of null values to the delegate adapters and the writer.
 */
package com.welredor.android.internal.errorreporting.api.model

import com.welredor.android.context.Platform
import com.welredor.android.internal.errorreporting.db.model.HostApp
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress("unused", "UNCHECKED_CAST")
internal class ErrorReportBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorReportBody>() {
  /**
   * These indexes must match the when branches in fromJson; selectName returns the position of the
   * matched name, for example "user_id" gives 5, and an unknown name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform", "sdk_version",
      "ql_runtime_version", "welredor_javascript_version", "timestamp", "user_id",
      "error_message", "stack_trace", "additional_details", "host_app", "device")

  private val platformAdapter: JsonAdapter<Platform> =
      moshi.adapter<Platform>(Platform::class.java, emptySet(), "platform")

  /**
   * All properties of the same type share one adapter; the last argument only names a property for
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "sdkVersion")

  /**
   * Same String type as stringAdapter but nullable, so the optional string properties use this
   * adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "qlRuntimeVersion")

  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter<Date?>(Date::class.java, emptySet(), "timestamp")

  /**
   * Types.newParameterizedType lets Moshi resolve an adapter for List<String> rather than a raw
   * List.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "stackTrace")

  private val nullableHostAppAdapter: JsonAdapter<HostApp?> =
      moshi.adapter<HostApp?>(HostApp::class.java, emptySet(), "hostApp")

  /**
   * 37 is only the initial builder capacity, and it equals the length of
   * "GeneratedJsonAdapter(ErrorReportBody)".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ErrorReportBody").append(')')
    }

  override fun fromJson(reader: JsonReader): ErrorReportBody {
    // Every local starts as null, so after the loop a null platform or sdkVersion means that key
    // never appeared; a repeated key overwrites the earlier value.
    var platform: Platform? = null
    var sdkVersion: String? = null
    var qlRuntimeVersion: String? = null
    var welredorJavaScriptVersion: String? = null
    var timestamp: Date? = null
    var userId: String? = null
    var errorMessage: String? = null
    var stackTrace: List<String>? = null
    var additionalDetails: String? = null
    var hostApp: HostApp? = null
    var device: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields reject an explicit JSON null here, while a missing key is only detected
        // after the loop by missingProperty.
        0 -> platform = platformAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("platform", "platform", reader)
        1 -> sdkVersion = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sdkVersion", "sdk_version", reader)
        // Optional fields keep a JSON null as null.
        2 -> qlRuntimeVersion = nullableStringAdapter.fromJson(reader)
        3 -> welredorJavaScriptVersion = nullableStringAdapter.fromJson(reader)
        4 -> timestamp = nullableDateAdapter.fromJson(reader)
        5 -> userId = nullableStringAdapter.fromJson(reader)
        6 -> errorMessage = nullableStringAdapter.fromJson(reader)
        7 -> stackTrace = nullableListOfStringAdapter.fromJson(reader)
        8 -> additionalDetails = nullableStringAdapter.fromJson(reader)
        9 -> hostApp = nullableHostAppAdapter.fromJson(reader)
        10 -> device = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before construction, so the reader ends up positioned after
    // this object even when a required property then fails.
    reader.endObject()
    // Every optional property is passed explicitly, so an absent key yields null.
    return ErrorReportBody(
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        sdkVersion = sdkVersion ?: throw Util.missingProperty("sdkVersion", "sdk_version", reader),
        qlRuntimeVersion = qlRuntimeVersion,
        welredorJavaScriptVersion = welredorJavaScriptVersion,
        timestamp = timestamp,
        userId = userId,
        errorMessage = errorMessage,
        stackTrace = stackTrace,
        additionalDetails = additionalDetails,
        hostApp = hostApp,
        device = device
    )
  }

  override fun toJson(writer: JsonWriter, value_: ErrorReportBody?) {
    // This adapter accepts only non-null values; writing a null body requires wrapping it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, each one followed by its delegate adapter's
    // output.
    writer.beginObject()
    writer.name("platform")
    platformAdapter.toJson(writer, value_.platform)
    writer.name("sdk_version")
    stringAdapter.toJson(writer, value_.sdkVersion)
    writer.name("ql_runtime_version")
    nullableStringAdapter.toJson(writer, value_.qlRuntimeVersion)
    writer.name("welredor_javascript_version")
    nullableStringAdapter.toJson(writer, value_.welredorJavaScriptVersion)
    writer.name("timestamp")
    nullableDateAdapter.toJson(writer, value_.timestamp)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("error_message")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.name("stack_trace")
    nullableListOfStringAdapter.toJson(writer, value_.stackTrace)
    writer.name("additional_details")
    nullableStringAdapter.toJson(writer, value_.additionalDetails)
    writer.name("host_app")
    nullableHostAppAdapter.toJson(writer, value_.hostApp)
    writer.name("device")
    nullableStringAdapter.toJson(writer, value_.device)
    writer.endObject()
  }
}
