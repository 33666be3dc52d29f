/*
 * Lists the two placement formats, each carrying a lowercase string value.
 */
package tv.melsadex.sdk.core.model

enum class PlacementFormat(val value: String) {
  INREAD("inread"),
  NATIVE("native")
}
