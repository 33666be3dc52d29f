package app.analytics

/**
 * Live content shown on the standard player, with empty genre, tags and competition.
 */
class LiveContent(durationSeconds: Int) : ConsumedContent(type = ContentType.Live, player = PlayerType.Standard, durationSeconds = durationSeconds)
