package app.analytics

/**
 * Video-on-demand content, always typed Vod and always on the standard player.
 */
class VodContent(
    genre: String,
    tags: String,
    competition: String,
    percentWatched: Int,
    durationSeconds: Int
) : ConsumedContent(genre, tags, competition, ContentType.Vod, PlayerType.Standard, percentWatched, durationSeconds)
