/*
 * Moshi adapter that turns a JSON object into an AdRequestSettings and back. fromJson matches each
 * key against a fixed option list and hands its value to an adapter for that type. It also records
 * in a bit mask which of the four properties it saw, and the mask then picks between the plain
 * constructor and a cached reflective defaults constructor. toJson writes all four properties in
 * the same fixed order, with no null check below the top-level value.
 */
package tv.melsadex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
public class AdRequestSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdRequestSettings>() {
    /**
     * Index order here is the case order used in the when of fromJson, so 0 is publisherSlotUrl
     * through 3 for listenerKey; reordering one without the other sends values to the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("publisherSlotUrl",
            "validationModeEnabled",
            "extras",
            "listenerKey")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "publisherSlotUrl")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "validationModeEnabled")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "extras")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.java, emptySet(), "listenerKey")

    /**
     * Looked up on the first object that lacks some property and reused afterwards; Volatile makes
     * the stored reference visible across threads, and two threads racing only repeat the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdRequestSettings>? = null

    public override fun fromJson(reader: JsonReader): AdRequestSettings {
        var publisherSlotUrl: String? = null
        var validationModeEnabled: Boolean = false
        var extras: Map<String, String>? = null
        var listenerKey: Int = 0
        // Starts with all bits set; reading property n clears bit n, so a bit still set marks a
        // property left to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is kept here, unlike the three properties below, which throw
                    // through Util.unexpectedNull.
                    publisherSlotUrl = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    validationModeEnabled = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validationModeEnabled",
                            "validationModeEnabled", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    extras = this.mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extras",
                            "extras", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    listenerKey = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listenerKey",
                            "listenerKey", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // All four low bits cleared means every key appeared. Example: reading only
        // publisherSlotUrl and extras clears bits 0 and 2 of -1, giving 0xfffffffa, which fails
        // this test and goes to the defaults constructor.
        if (mask0 == 0xfffffff0.toInt()) {
            // Every property was read, so the primary constructor can be called directly
            return AdRequestSettings(publisherSlotUrl, validationModeEnabled,
                    extras as MutableMap<String, String>, listenerKey)
        }
        val localConstructor: Constructor<AdRequestSettings>? = this.constructorRef
        return if (localConstructor == null) {
            // The extra Int parameter receives mask0 so the constructor fills in defaults for the
            // set bits, and the trailing marker parameter, passed as null, keeps this signature
            // apart from the primary constructor.
            val constructor = AdRequestSettings::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor.newInstance(publisherSlotUrl, validationModeEnabled, extras, listenerKey,
                    mask0, null)
        } else {
            localConstructor.newInstance(publisherSlotUrl, validationModeEnabled, extras,
                    listenerKey, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: AdRequestSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publisherSlotUrl")
        this.stringAdapter.toJson(writer, value_.publisherSlotUrl)
        writer.name("validationModeEnabled")
        this.booleanAdapter.toJson(writer, value_.validationModeEnabled)
        writer.name("extras")
        this.mapOfStringStringAdapter.toJson(writer, value_.extras)
        writer.name("listenerKey")
        this.intAdapter.toJson(writer, value_.listenerKey)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdRequestSettings").append(')')
    }
}
