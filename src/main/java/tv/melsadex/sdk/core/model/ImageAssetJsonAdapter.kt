/*
 * Reads and writes ImageAsset as a JSON object with Moshi, with one adapter per field fetched from
 * the Moshi instance at construction. fromJson accepts keys in any order, skips unrecognised ones,
 * and builds the asset directly because every property is required. toJson writes all four fields
 * in declaration order.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ImageAssetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageAsset>() {
    /**
     * These positions are the values selectName returns, so they must stay aligned with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "url",
        "shouldEvaluateVisibility",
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

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "url",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "shouldEvaluateVisibility",
    )

    override fun fromJson(reader: JsonReader): ImageAsset {
        var id: Int? = null
        var type: AssetType? = null
        var url: String? = null
        var shouldEvaluateVisibility: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Each required field throws as soon as its value is an explicit JSON null. A
                    // repeated key keeps the last value.
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }

                1 -> {
                    type = assetTypeAdapter.fromJson(reader)
                        ?: throw unexpectedNull("type", "type", reader)
                }

                2 -> {
                    // An empty string is still accepted as a url; only null is rejected.
                    url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                }

                3 -> {
                    shouldEvaluateVisibility = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "shouldEvaluateVisibility",
                            "shouldEvaluateVisibility",
                            reader,
                        )
                }
            }
        }
        reader.endObject()

        // Absent keys are detected only here, after the whole object is consumed. For example,
        // {"id":1,"type":"icon","shouldEvaluateVisibility":true} fails on url.
        return ImageAsset(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            url = url ?: throw missingProperty("url", "url", reader),
            shouldEvaluateVisibility = shouldEvaluateVisibility ?: throw missingProperty(
                "shouldEvaluateVisibility",
                "shouldEvaluateVisibility",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageAsset?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Unknown keys skipped while reading are not kept, so a read-then-write round trip keeps
        // only these four fields.
        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("type")
        assetTypeAdapter.toJson(writer, value.type)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("shouldEvaluateVisibility")
        booleanAdapter.toJson(writer, value.shouldEvaluateVisibility)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(").append("ImageAsset").append(')') }
    }
}
