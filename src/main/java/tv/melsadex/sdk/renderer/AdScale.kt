/*
 * Media scaling modes with integer codes, deprecated in favour of the identical MediaScale.
 */
package tv.melsadex.sdk.renderer

@Deprecated(
    message = "Use MediaScale instead",
    replaceWith = ReplaceWith(
        expression = "MediaScale",
        imports = ["tv.melsadex.sdk.renderer.MediaScale"],
    )
)
public enum class AdScale(public val value: Int) {
    CENTER_CROP(1),
    CENTER_INSIDE(2),
}
