/*
 * Converts a sound button's JSON object to and from VideoAsset.Settings.SoundButton with Moshi.
 * Keys are matched through a two-entry options table and each value is read by a delegate adapter
 * fetched once from Moshi. Both display and countdownSeconds are required. An explicit null fails
 * as soon as it is read, and a missing key fails after the object closes, so a SoundButton is
 * never built with a missing value.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoAsset_Settings_SoundButtonJsonAdapter(moshi: Moshi) :
    JsonAdapter<VideoAsset.Settings.SoundButton>() {

    /**
     * Index 0 is display and index 1 is countdownSeconds; these must stay aligned with the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display", "countdownSeconds")

    private val displayAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "display"
    )

    /**
     * Int::class.java is the primitive int type, unlike the boxed lookups used where a field may
     * be null.
     */
    private val countdownSecondsAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "countdownSeconds"
    )

    override fun fromJson(reader: JsonReader): VideoAsset.Settings.SoundButton {
        reader.beginObject()
        // Both locals start as null so the code after the loop can tell which required key never
        // appeared.
        var display: Boolean? = null
        var countdownSeconds: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    display = displayAdapter.fromJson(reader)
                    if (display == null) {
                        throw Util.unexpectedNull(
                            "display", "display",
                            reader
                        )
                    }
                }
                1 -> {
                    countdownSeconds = countdownSecondsAdapter.fromJson(reader)
                    // A null check is needed even though the delegate is typed Int, because a JSON
                    // null can still reach this variable and must not be passed on.
                    if (countdownSeconds == null) {
                        throw Util.unexpectedNull(
                            "countdownSeconds", "countdownSeconds",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the entire value keeps the reader aligned on the next key when the
                    // input has extra fields.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"display":true} throws missingProperty for countdownSeconds, while
        // {"display":false,"countdownSeconds":5,"x":1} yields SoundButton(false, 5).
        return VideoAsset.Settings.SoundButton(
            display = display ?: throw Util.missingProperty("display", "display", reader),
            countdownSeconds = countdownSeconds ?: throw Util.missingProperty(
                "countdownSeconds", "countdownSeconds", reader
            )
        )
    }

    override fun toString(): String {
        // 53 is the exact length of the result: 21 plus 31 plus 1.
        return buildString(53) {
            append("GeneratedJsonAdapter(")
                .append("VideoAsset.Settings.SoundButton")
                .append(')')
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoAsset.Settings.SoundButton?) {
        // Like the endscreen adapter, this writes no null; nullable use requires the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display")
        displayAdapter.toJson(writer, value_.display)
        writer.name("countdownSeconds")
        countdownSecondsAdapter.toJson(writer, value_.countdownSeconds)
        writer.endObject()
    }
}
