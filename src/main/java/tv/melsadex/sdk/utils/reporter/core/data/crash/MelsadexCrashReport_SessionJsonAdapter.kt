/*
 * Converts a MelsadexCrashReport.Session to and from a JSON object with nine fields, using Moshi.
 * fromJson matches each name against the options table by index, reads the value with the adapter
 * for its type, and holds it in a local until the object closes. After that, every field must have
 * been seen, or a missing-property error is thrown. toJson writes the same nine names in a fixed
 * order and passes each value to the matching type adapter. The four type adapters are built once
 * from the supplied Moshi and reused on every call.
 */
package tv.melsadex.sdk.utils.reporter.core.data.crash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MelsadexCrashReport_SessionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MelsadexCrashReport.Session>() {
  /**
   * The position of each name here is the case number in fromJson's when. Reordering or inserting
   * a name shifts every later case, so both must change together; for example "sampling" sits at
   * index 5 and is read by doubleAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adInstanceCounter",
      "pid", "availableBatteryLevel", "handlerInitTimeStamp", "sdkVersion", "sampling",
      "handlerCounter", "instanceLoggerId", "placementFormat")

  /**
   * One int adapter serves all four Int fields: adInstanceCounter, pid, availableBatteryLevel and
   * handlerCounter. The trailing name is only the first field that uses it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "adInstanceCounter")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "handlerInitTimeStamp")

  /**
   * Shared in the same way by sdkVersion, instanceLoggerId and placementFormat.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sdkVersion")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "sampling")


  /**
   * Each local starts as null, so a null after the loop means the key never appeared. An explicit
   * JSON null value is rejected earlier, as it is read, through unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): MelsadexCrashReport.Session {
    var adInstanceCounter: Int? = null
    var pid: Int? = null
    var availableBatteryLevel: Int? = null
    var handlerInitTimeStamp: Long? = null
    var sdkVersion: String? = null
    var sampling: Double? = null
    var handlerCounter: Int? = null
    var instanceLoggerId: String? = null
    var placementFormat: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index for a known name and -1 for any other name. Unknown
      // keys are skipped together with their values, so extra keys are allowed. If a key appears
      // twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> adInstanceCounter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "adInstanceCounter", "adInstanceCounter", reader)

        1 -> pid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid", "pid",
            reader)

        2 -> availableBatteryLevel = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("availableBatteryLevel", "availableBatteryLevel", reader)

        3 -> handlerInitTimeStamp = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("handlerInitTimeStamp", "handlerInitTimeStamp", reader)

        4 -> sdkVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkVersion",
            "sdkVersion", reader)

        5 -> sampling = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sampling",
            "sampling", reader)

        6 -> handlerCounter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "handlerCounter", "handlerCounter", reader)

        7 -> instanceLoggerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "instanceLoggerId", "instanceLoggerId", reader)

        8 -> placementFormat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "placementFormat", "placementFormat", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        else -> {
        }
      }
    }
    // This consumes the closing brace so the reader is positioned after this object for whoever
    // reads next.
    reader.endObject()

    // Fields are checked in constructor order, so only the first absent one is reported. For
    // example, an object lacking both pid and sampling fails naming pid.
    return MelsadexCrashReport.Session(
        adInstanceCounter = adInstanceCounter ?: throw Util.missingProperty("adInstanceCounter",
            "adInstanceCounter", reader),
        pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
        availableBatteryLevel = availableBatteryLevel ?: throw
            Util.missingProperty("availableBatteryLevel", "availableBatteryLevel", reader),
        handlerInitTimeStamp = handlerInitTimeStamp ?: throw
            Util.missingProperty("handlerInitTimeStamp", "handlerInitTimeStamp", reader),
        sdkVersion = sdkVersion ?: throw Util.missingProperty("sdkVersion", "sdkVersion", reader),
        sampling = sampling ?: throw Util.missingProperty("sampling", "sampling", reader),
        handlerCounter = handlerCounter ?: throw Util.missingProperty("handlerCounter",
            "handlerCounter", reader),
        instanceLoggerId = instanceLoggerId ?: throw Util.missingProperty("instanceLoggerId",
            "instanceLoggerId", reader),
        placementFormat = placementFormat ?: throw Util.missingProperty("placementFormat",
            "placementFormat", reader)
    )
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MelsadexCrashReport.Session").append(')') }

  /**
   * Every key is always written, in the same order as the options table, so output from here reads
   * back through fromJson without missing-property errors.
   */
  override fun toJson(writer: JsonWriter, value_: MelsadexCrashReport.Session?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adInstanceCounter")
    intAdapter.toJson(writer, value_.adInstanceCounter)
    writer.name("pid")
    intAdapter.toJson(writer, value_.pid)
    writer.name("availableBatteryLevel")
    intAdapter.toJson(writer, value_.availableBatteryLevel)
    writer.name("handlerInitTimeStamp")
    longAdapter.toJson(writer, value_.handlerInitTimeStamp)
    writer.name("sdkVersion")
    stringAdapter.toJson(writer, value_.sdkVersion)
    writer.name("sampling")
    doubleAdapter.toJson(writer, value_.sampling)
    writer.name("handlerCounter")
    intAdapter.toJson(writer, value_.handlerCounter)
    writer.name("instanceLoggerId")
    stringAdapter.toJson(writer, value_.instanceLoggerId)
    writer.name("placementFormat")
    stringAdapter.toJson(writer, value_.placementFormat)
    writer.endObject()
  }
}
