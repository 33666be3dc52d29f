/*
 * Builds a video ad asset from an already decoded JSON map. `parse` runs the map through a
 * generated Moshi adapter for `VideoAssetForParsing` and copies its fields into a `VideoAsset`. It
 * then re-serializes the original map into `rawJson`, so the full source travels with the typed
 * fields. Nested settings use their own generated adapters.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.NonNullJsonAdapter

data class VideoAsset(
  override val id: Int,
  override val type: AssetType,
  val url: String,
  val mimeType: String,
  val ratio: Float,
  val settings: Settings,
  val omEnabled: Boolean,
  override val shouldEvaluateVisibility: Boolean,
  val baseURL: String,
  val rawJson: String,
) : Asset() {

  /**
   * `soundButton` and `progressBar` are required, while `endScreen` may be absent or null.
   */
  @JsonClass(generateAdapter = true)
  data class Settings(
    val soundButton: SoundButton,
    val progressBar: Boolean,
    val endScreen: EndscreenSettings?,
  ) {
    @JsonClass(generateAdapter = true)
    data class SoundButton(
      val display: Boolean,
      val countdownSeconds: Int,
    )

    @JsonClass(generateAdapter = true)
    data class EndscreenSettings(
      val rewindLabel: String,
      val callButton: CallButton?,
      val autoClose: Boolean?,
      val countdown: Int?,
    )

    @JsonClass(generateAdapter = true)
    data class CallButton(
      val type: String?,
      val text: String?,
    )

    /**
     * Each constant holds its wire string, but `CallButton.type` stays a raw `String`, so an
     * unlisted value still decodes.
     */
    enum class CallButtonType(val value: String) {
      BOOK_NOW("bookNow"),
      CONTACT_US("contactUs"),
      DOWNLOAD("download"),
      LEARN_MORE("learnMore"),
      REPLAY("replay"),
      SHOP_NOW("shopNow"),
      SIGN_UP("signUp"),
      WATCH_MORE("watchMore"),
    }
  }

  companion object {
    fun parse(
      moshi: Moshi,
      videoAssetJson: Map<String, Any?>,
    ): VideoAsset {
      // The non-null wrapper makes a JSON null throw instead of yielding null. Missing required
      // fields also throw from the generated adapter.
      val videoAssetForParsing =
        NonNullJsonAdapter(moshi.adapter(VideoAssetForParsing::class.java)).fromJsonValue(videoAssetJson)!!

      // `rawJson` comes from the input map rather than the parsed object, so keys the parsing
      // class doesn't declare are kept.
      return VideoAsset(
        videoAssetForParsing.id,
        videoAssetForParsing.type,
        videoAssetForParsing.url,
        videoAssetForParsing.mimeType,
        videoAssetForParsing.ratio,
        videoAssetForParsing.settings,
        videoAssetForParsing.omEnabled,
        videoAssetForParsing.shouldEvaluateVisibility,
        videoAssetForParsing.baseURL,
        moshi.adapter(Map::class.java).toJson(videoAssetJson),
      )
    }

    @JsonClass(generateAdapter = true)
    data class VideoAssetForParsing(
      val id: Int,
      val type: AssetType,
      val url: String,
      val mimeType: String,
      val ratio: Float,
      val settings: Settings,
      val omEnabled: Boolean,
      val shouldEvaluateVisibility: Boolean,
      val baseURL: String,
    )
  }

  /**
   * The comparison is exact and case-sensitive, so only these two MIME strings give true.
   */
  val isJavascript
    get() =
      (mimeType == "application/javascript") or (mimeType == "application/x-javascript")
}
