/*
 * Holds the width and height of the media, the ad view and its container as one immutable value,
 * compared and hashed over all six fields so that equal sizes match.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonClass

/**
 * Asks Moshi codegen for an adapter, which Moshi finds by name as SlotSizeJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class SlotSize(
  val mediaWidth: Int,
  val mediaHeight: Int,
  val adViewWidth: Int,
  val adViewHeight: Int,
  val containerWidth: Int,
  val containerHeight: Int
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SlotSize) return false

    if (mediaWidth != other.mediaWidth) return false
    if (mediaHeight != other.mediaHeight) return false
    if (adViewWidth != other.adViewWidth) return false
    if (adViewHeight != other.adViewHeight) return false
    if (containerWidth != other.containerWidth) return false
    if (containerHeight != other.containerHeight) return false

    return true
  }

  /**
   * Folds the fields with multiplier 31 in declaration order; with every field set to 1 the result
   * is 29583456.
   */
  override fun hashCode(): Int {
    var result = mediaWidth.hashCode()
    result = 31 * result + mediaHeight.hashCode()
    result = 31 * result + adViewWidth.hashCode()
    result = 31 * result + adViewHeight.hashCode()
    result = 31 * result + containerWidth.hashCode()
    result = 31 * result + containerHeight.hashCode()
    return result
  }

  override fun toString(): String =
    "SlotSize(mediaWidth=$mediaWidth, mediaHeight=$mediaHeight, " +
      "adViewWidth=$adViewWidth, adViewHeight=$adViewHeight, " +
      "containerWidth=$containerWidth, containerHeight=$containerHeight)"
}
