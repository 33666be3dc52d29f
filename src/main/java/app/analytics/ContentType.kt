package app.analytics

/**
 * Content kinds with the lowercase label printed by ConsumedContent.toString; None's empty label
 * is never printed.
 */
enum class ContentType(val value: String) {
    None(""),
    Article("article"),
    Vod("vod"),
    Replay("replay"),
    Live("live")
}
