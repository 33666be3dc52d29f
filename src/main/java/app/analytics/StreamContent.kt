package app.analytics

/**
 * Streamed content typed Replay when isReplay is true and Live otherwise; the other arguments pass
 * through in order.
 */
class StreamContent(
    genre: String,
    tags: String,
    competition: String,
    playerType: PlayerType,
    percentWatched : Int,
    durationSeconds: Int,
    isReplay: Boolean
) : ConsumedContent(
    genre,
    tags,
    competition,
    if (isReplay) ContentType.Replay else ContentType.Live,
    playerType,
    percentWatched,
    durationSeconds
)
