/*
 * Holds a screen's height, width and dpi for the crash report's device section.
 */
package tv.melsadex.sdk.utils.reporter.core.data.crash

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenSize(
    val height: Int,
    val width: Int,
    val dpi: Int
)
