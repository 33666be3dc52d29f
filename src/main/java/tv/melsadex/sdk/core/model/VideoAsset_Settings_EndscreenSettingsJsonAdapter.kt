/*
 * Converts endscreen settings between JSON objects and VideoAsset.Settings.EndscreenSettings with
 * Moshi. fromJson matches each key against a fixed options table and hands its value to a
 * per-field delegate adapter, which is fetched from the Moshi instance once at construction. The
 * model is built only after the object ends. toJson writes the four keys in the same fixed order.
 * Only rewindLabel is required; the other three fields stay null when their keys are absent.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoAsset_Settings_EndscreenSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<VideoAsset.Settings.EndscreenSettings>() {

    /**
     * The option indexes 0 to 3 are the branch numbers in fromJson, so reordering or inserting
     * names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rewindLabel", "callButton", "autoClose", "countdown"
    )

    private val rewindLabelAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "rewindLabel"
    )

    private val callButtonAdapter: JsonAdapter<VideoAsset.Settings.CallButton> =
        moshi.adapter(
            VideoAsset.Settings.CallButton::class.java,
            emptySet(), "callButton"
        )

    /**
     * javaObjectType looks up the boxed Boolean rather than the primitive, matching the nullable
     * autoClose that fromJson passes on; countdown uses the same approach.
     */
    private val autoCloseAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "autoClose"
    )

    private val countdownAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "countdown"
    )

    override fun fromJson(reader: JsonReader): VideoAsset.Settings.EndscreenSettings {
        reader.beginObject()
        // Every local starts as null, so after the loop a null means the key was never read (or
        // was read as null).
        var rewindLabel: String? = null
        var callButton: VideoAsset.Settings.CallButton? = null
        var autoClose: Boolean? = null
        var countdown: Int? = null
        while (reader.hasNext()) {
            // selectName returns the index of the matching option, or -1 for any name not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    rewindLabel = rewindLabelAdapter.fromJson(reader)
                    // An explicit JSON null for rewindLabel fails at once, and the reader's
                    // current path is included in the error.
                    if (rewindLabel == null) {
                        throw Util.unexpectedNull(
                            "rewindLabel", "rewindLabel",
                            reader
                        )
                    }
                }
                // These three values are stored as the delegate returns them, with no null check.
                1 -> callButton = callButtonAdapter.fromJson(reader)
                2 -> autoClose = autoCloseAdapter.fromJson(reader)
                3 -> countdown = countdownAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value, including any nested object or array, must be consumed so
                    // that the next hasNext lands on the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"autoClose":true} throws missingProperty for rewindLabel, while
        // {"rewindLabel":"x"} yields settings with callButton, autoClose and countdown all null.
        return VideoAsset.Settings.EndscreenSettings(
            rewindLabel = rewindLabel ?: throw Util.missingProperty(
                "rewindLabel", "rewindLabel", reader
            ),
            callButton = callButton,
            autoClose = autoClose,
            countdown = countdown
        )
    }

    override fun toString(): String {
        // 59 is exactly the length of the result: 21 for the prefix, 37 for the type name and 1
        // for the parenthesis.
        return buildString(59) {
            append("GeneratedJsonAdapter(")
                .append("VideoAsset.Settings.EndscreenSettings")
                .append(')')
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoAsset.Settings.EndscreenSettings?) {
        if (value_ == null) {
            // A null top-level value is rejected here; callers that need to write null must use
            // the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys follow the options table order, and a null field is still passed to its delegate
        // rather than skipped here.
        writer.name("rewindLabel")
        rewindLabelAdapter.toJson(writer, value_.rewindLabel)
        writer.name("callButton")
        callButtonAdapter.toJson(writer, value_.callButton)
        writer.name("autoClose")
        autoCloseAdapter.toJson(writer, value_.autoClose)
        writer.name("countdown")
        countdownAdapter.toJson(writer, value_.countdown)
        writer.endObject()
    }
}
