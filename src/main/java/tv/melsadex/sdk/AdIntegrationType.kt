/*
 * Integration kinds, each carrying a string form.
 */
package tv.melsadex.sdk

enum class AdIntegrationType(val type: String) {
    SCROLLVIEW("scrollView"),
    RECYCLERVIEW("recyclerView"),
    WEBVIEW("webView"),
    UNKNOWN("unknown")
}
