/*
 * Reads and writes BasicAsset as a JSON object with Moshi, delegating each field to an adapter
 * fetched once from the Moshi instance at construction. fromJson collects fields by name in any
 * order and rejects explicit nulls and absent keys for the three required fields. It also records
 * in a bit mask whether the optional countdown key appeared. If it appeared, the plain constructor
 * is used; otherwise a reflected defaults constructor, cached across calls, fills in the Kotlin
 * default.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

internal class BasicAssetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BasicAsset>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "shouldEvaluateVisibility",
        "visibilityCountDownSeconds",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    private val assetTypeAdapter: JsonAdapter<AssetType> = moshi.adapter<AssetType>(
        AssetType::class.java,
        emptySet(),
        "type",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "shouldEvaluateVisibility",
    )

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "visibilityCountDownSeconds",
    )

    @Volatile
    @Suppress("DEPRECATION")
    private var constructorRef: Constructor<BasicAsset>? = null

    override fun fromJson(reader: JsonReader): BasicAsset {
        var id: Int? = null
        var type: AssetType? = null
        var shouldEvaluateVisibility: Boolean? = null
        var visibilityCountDownSeconds: Long? = null

        // All bits set means every defaultable parameter still takes its default. Only bit 3, for
        // visibilityCountDownSeconds, is ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here, while an absent key is reported only
                    // after the object ends. A repeated key overwrites the earlier value.
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }

                1 -> {
                    type = assetTypeAdapter.fromJson(reader)
                        ?: throw unexpectedNull("type", "type", reader)
                }

                2 -> {
                    shouldEvaluateVisibility = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "shouldEvaluateVisibility",
                            "shouldEvaluateVisibility",
                            reader,
                        )
                }

                3 -> {
                    // Unlike the required fields, null is accepted here. Clearing bit 3 records
                    // that the key was present even when its value was null.
                    visibilityCountDownSeconds = longAdapter.fromJson(reader)
                    // Field is optional
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()

        // Every optional field was read, so no default values need to be supplied
        if (mask == -9) {
            return BasicAsset(
                id = id ?: throw missingProperty("id", "id", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                shouldEvaluateVisibility = shouldEvaluateVisibility ?: throw missingProperty(
                    "shouldEvaluateVisibility",
                    "shouldEvaluateVisibility",
                    reader,
                ),
                visibilityCountDownSeconds = visibilityCountDownSeconds,
            )
        }

        @Suppress("DEPRECATION")
        var localConstructor = constructorRef
        // Looks up the constructor Kotlin adds for default parameters, which takes the four
        // properties, an Int mask and a marker. It applies a parameter's default when that
        // parameter's mask bit is set.
        if (localConstructor == null) {
            @Suppress("DEPRECATION")
            localConstructor = BasicAsset::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                AssetType::class.java,
                Boolean::class.javaPrimitiveType,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }

        // Here mask is still -1, so bit 3 is set and the constructor substitutes the declared
        // default null for the countdown, ignoring the argument passed.
        return localConstructor.newInstance(
            /* index = 0 */
            id ?: throw missingProperty("id", "id", reader),
            /* index = 1 */
            (type ?: throw missingProperty("type", "type", reader)),
            /* index = 2 */
            (shouldEvaluateVisibility ?: throw missingProperty(
                "shouldEvaluateVisibility",
                "shouldEvaluateVisibility",
                reader,
            )),
            /* index = 3 */
            (visibilityCountDownSeconds),
            /* mask = 4 */
            mask,
            /* DefaultConstructorMarker = 5 */
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: BasicAsset?) {
        // A null value throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("type")
        assetTypeAdapter.toJson(writer, value.type)

        writer.name("shouldEvaluateVisibility")
        booleanAdapter.toJson(writer, value.shouldEvaluateVisibility)

        // Passes the countdown to longAdapter even when it is null. Whether a null key then
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("visibilityCountDownSeconds")
        longAdapter.toJson(writer, value.visibilityCountDownSeconds)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(").append("BasicAsset").append(')') }
    }
}
