/*
 * Converts between JSON objects and OpenMeasurementBridge.VerificationScript with Moshi. fromJson
 * reads the fields in any order by matching names against a fixed option table and skips unknown
 * names. It builds the object only after the whole JSON object is consumed, so missing required
 * fields are reported at the end. toJson writes the three fields in a fixed order. Both string
 * adapters are obtained once from the Moshi instance at construction.
 */
package tv.melsadex.sdk.engine.bridges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OpenMeasurementBridge_VerificationScriptJsonAdapter(
  moshi: Moshi)
  : JsonAdapter<OpenMeasurementBridge.VerificationScript>() {
  /**
   * The order here is the index that selectName returns, and it must match the when branches
   * below: 0 is resourceUrl, 1 is vendorKey and 2 is verificationParameters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resourceUrl", "vendorKey", "verificationParameters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resourceUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "verificationParameters")

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("OpenMeasurementBridge.VerificationScript").append(')') }

  public override fun fromJson(reader: JsonReader): OpenMeasurementBridge.VerificationScript {
    var resourceUrl: String? = null
    var vendorKey: String? = null
    var verificationParameters: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here, at that field, instead of later
        // as a missing property.
        0 -> resourceUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resourceUrl", "resourceUrl", reader)
        1 -> vendorKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vendorKey", "vendorKey", reader)
        2 -> verificationParameters = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // A name outside the option table makes selectName return -1, and both the name and its
          // value are skipped, so an extra key such as "apiFramework" is ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null: a missing resourceUrl or vendorKey then
    // throws missingProperty, while a missing verificationParameters simply stays null.
    return OpenMeasurementBridge.VerificationScript(
        resourceUrl = resourceUrl ?: throw Util.missingProperty("resourceUrl", "resourceUrl",
            reader),
        vendorKey = vendorKey ?: throw Util.missingProperty("vendorKey", "vendorKey", reader),
        verificationParameters = verificationParameters
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OpenMeasurementBridge.VerificationScript?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resourceUrl")
    stringAdapter.toJson(writer, value_.resourceUrl)
    writer.name("vendorKey")
    stringAdapter.toJson(writer, value_.vendorKey)
    writer.name("verificationParameters")
    // Whether a null verificationParameters appears as a null entry depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.verificationParameters)
    writer.endObject()
  }
}
