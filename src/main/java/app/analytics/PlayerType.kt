package app.analytics

/**
 * Player kinds with the lowercase label used by ConsumedContent.toString; None is omitted there.
 */
enum class PlayerType(val value: String) {
    None(""),
    ProPlayer("pro"),
    Standard("standard"),
    Enhanced("enhanced")
}
