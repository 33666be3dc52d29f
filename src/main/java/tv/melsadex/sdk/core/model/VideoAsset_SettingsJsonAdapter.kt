/*
 * Reads and writes VideoAsset.Settings objects, passing the soundButton and endScreen sub-objects
 * to adapters looked up from Moshi and the progressBar flag to a Boolean adapter. soundButton and
 * progressBar are required and reject explicit null. endScreen is optional: when it is absent or
 * null, it is left null.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VideoAsset_SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<VideoAsset.Settings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("soundButton", "progressBar",
      "endScreen")

  private val soundButtonAdapter: JsonAdapter<VideoAsset.Settings.SoundButton> =
      moshi.adapter(VideoAsset.Settings.SoundButton::class.java, emptySet(), "soundButton")

  private val progressBarAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "progressBar")

  /**
   * Typed as nullable because fromJson stores its result without a null check, unlike the other
   * two fields.
   */
  private val endScreenAdapter: JsonAdapter<VideoAsset.Settings.EndscreenSettings?> =
      moshi.adapter(VideoAsset.Settings.EndscreenSettings::class.java, emptySet(), "endScreen")

  public override fun fromJson(reader: JsonReader): VideoAsset.Settings {
    var soundButton: VideoAsset.Settings.SoundButton? = null
    var progressBar: Boolean? = null
    var endScreen: VideoAsset.Settings.EndscreenSettings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> soundButton = soundButtonAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("soundButton", "soundButton", reader)
        1 -> progressBar = progressBarAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("progressBar", "progressBar", reader)
        // No check here: {"endScreen":null} and a missing endScreen key both produce a Settings
        // whose endScreen is null.
        2 -> endScreen = endScreenAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"soundButton":{...}} with no progressBar key reads the whole object and then
    // throws missingProperty for "progressBar"; endScreen never causes a failure here.
    return VideoAsset.Settings(
        soundButton = soundButton ?: throw Util.missingProperty("soundButton", "soundButton",
            reader),
        progressBar = progressBar ?: throw Util.missingProperty("progressBar", "progressBar",
            reader),
        endScreen = endScreen
    )
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VideoAsset.Settings").append(')')
  }

  public override fun toJson(writer: JsonWriter, value_: VideoAsset.Settings?): Unit {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("soundButton")
      soundButtonAdapter.toJson(writer, value_.soundButton)
      writer.name("progressBar")
      progressBarAdapter.toJson(writer, value_.progressBar)
      writer.name("endScreen")
      // The endScreen key is written even when the value is null, and that null is passed to
      // endScreenAdapter.
      endScreenAdapter.toJson(writer, value_.endScreen)
      writer.endObject()
  }
}
