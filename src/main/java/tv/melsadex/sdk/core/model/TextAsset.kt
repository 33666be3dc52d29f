/*
 * Represents a text asset of an ad: an Asset subclass that overrides id, type and the visibility
 * flag and adds its text and an optional countdown, all of which are used in equality and hashing.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TextAsset(
  override val id: Int,
  override val type: AssetType,
  val text: String,
  val visibilityCountDownSeconds: Long? = null,
  override val shouldEvaluateVisibility: Boolean
) : Asset() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextAsset) return false

    if (id != other.id) return false
    if (type != other.type) return false
    if (text != other.text) return false
    if (visibilityCountDownSeconds != other.visibilityCountDownSeconds) return false
    if (shouldEvaluateVisibility != other.shouldEvaluateVisibility) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + (visibilityCountDownSeconds?.hashCode() ?: 0)
    // The boolean contributes 1 for true and 0 for false.
    result = 31 * result + (if (shouldEvaluateVisibility) 1 else 0)
    return result
  }

  override fun toString(): String =
    "TextAsset(id=$id, type=$type, text=$text, " +
      "visibilityCountDownSeconds=$visibilityCountDownSeconds, " +
      "shouldEvaluateVisibility=$shouldEvaluateVisibility)"
}
