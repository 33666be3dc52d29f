/*
 * Escapes text for embedding inside a quoted JavaScript string literal.
 */
package tv.melsadex.sdk.engine

internal object JsEscape {
    fun escapeJsString(string: String): String {
        // Each match is replaced once and never rescanned, so backslashes added here are not
        // doubled again; for example a"b becomes a\"b.
        return Regex("""["'\\\n\r\u2028\u2029]""").replace(string) {
            when (it.value) {
                "\\" -> "\\\\"
                "\"" -> "\\\""
                "'" -> "\\'"
                "\n" -> "\\n"
                "\r" -> "\\r"
                "\u2028" -> "\\u2028" // line separator
                "\u2029" -> "\\u2029" // paragraph separator
                else -> it.value
            }
        }
    }
}
