package app.analytics

/**
 * Article content with no competition or player and a percentWatched of 0.
 */
class ArticleContent(
    genre : String,
    tags : String,
    durationSeconds: Int
) : ConsumedContent(genre, tags, type = ContentType.Article, durationSeconds = durationSeconds)
