/*
 * Extension functions turn the media and ad property objects into nested event properties. Each
 * puts all of its fields under one top-level key ("video" or "ad") and renames them to snake_case
 * keys. Both functions are pure mappings with no shared state.
 */
package com.welredor.android.internal.mediatracker

import com.welredor.android.AdTracker
import com.welredor.android.EventProperties
import com.welredor.android.MediaTracker

/**
 * Subtitle settings sit in their own nested map, so the structure runs three levels deep: video,
 * then subtitles, then enabled or language; the runtime is stored under "runtime" in seconds as
 * given.
 */
internal fun MediaTracker.VideoProperties.toEventProperties() = EventProperties.from(
    "video" to EventProperties.from(
        "title" to title,
        "genre" to genre,
        "content_type" to contentType,
        "age_rating" to ageRating,
        "runtime" to runtimeSec,
        "country" to country,
        "original_language" to originalLanguage,
        "audio_language" to audioLanguage,
        "subtitles" to EventProperties.from(
            "enabled" to areSubtitlesEnabled,
            "language" to subtitlesLanguage
        ),
        "season_number" to seasonNumber,
        "episode_number" to episodeNumber,
        "consecutive_episodes" to consecutiveEpisodes,
        "iab_categories" to iabCategories
    )
)

/**
 * The ad duration goes under "duration" as the same seconds value, with no unit conversion, next
 * to the muted flag and the campaign and creative IDs.
 */
internal fun AdTracker.AdProperties.toEventProperties() = EventProperties.from(
    "ad" to EventProperties.from(
        "title" to title,
        "duration" to durationInSeconds,
        "muted" to isMuted,
        "campaign_id" to campaignId,
        "creative_id" to creativeId
    )
)
