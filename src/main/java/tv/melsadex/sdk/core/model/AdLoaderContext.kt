/*
 * Wraps a single user agent string, and the JsonClass annotation makes Moshi use
 * AdLoaderContextJsonAdapter for it.
 */
package tv.melsadex.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) public data class AdLoaderContext(
  public val userAgent: String,
)
