/*
 * Media scaling modes, each carrying an integer code.
 */
package tv.melsadex.sdk.renderer

public enum class MediaScale(public val value: Int) {
    CENTER_CROP(1),
    CENTER_INSIDE(2),
}
