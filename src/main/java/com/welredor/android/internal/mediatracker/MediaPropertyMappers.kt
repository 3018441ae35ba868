/*
 * Turns video and ad property objects into nested EventProperties, so each event carries one
 * top-level key, "video" or "ad", whose value holds the individual fields. The private constants
 * are the key names that both mappers share, and TITLE appears under both. Video subtitles add a
 * third level with their own enabled and language keys. Each call builds a new structure from the
 * receiver's current values.
 */
package com.welredor.android.internal.mediatracker

import com.welredor.android.AdTracker
import com.welredor.android.EventProperties
import com.welredor.android.MediaTracker

private const val AD = "ad"
private const val DURATION = "duration"
private const val MUTED = "muted"
private const val CAMPAIGN_ID = "campaign_id"
private const val CREATIVE_ID = "creative_id"

private const val VIDEO = "video"
private const val TITLE = "title"
private const val GENRE = "genre"
private const val CONTENT_TYPE = "content_type"
private const val AGE_RATING = "age_rating"
private const val RUNTIME = "runtime"
private const val COUNTRY = "country"
private const val ORIGINAL_LANGUAGE = "original_language"
private const val AUDIO_LANGUAGE = "audio_language"
private const val SUBTITLES = "subtitles"
/**
 * These two keys sit inside the subtitles object, so they carry no subtitles prefix.
 */
private const val SUBTITLES_ENABLED = "enabled"
private const val SUBTITLES_LANGUAGE = "language"
private const val SEASON_NUMBER = "season_number"
private const val EPISODE_NUMBER = "episode_number"
private const val CONSECUTIVE_EPISODES = "consecutive_episodes"
private const val IAB_CATEGORIES = "iab_categories"

/**
 * Runtime is sent in seconds under RUNTIME, so a 90-minute film gives video.runtime = 5400.
 */
internal fun MediaTracker.VideoProperties.toEventProperties() =
    EventProperties.from(
        VIDEO to
            EventProperties.from(
                TITLE to title,
                GENRE to genre,
                CONTENT_TYPE to contentType,
                AGE_RATING to ageRating,
                RUNTIME to runtimeSec,
                COUNTRY to country,
                ORIGINAL_LANGUAGE to originalLanguage,
                AUDIO_LANGUAGE to audioLanguage,
                SUBTITLES to EventProperties.from(
                    SUBTITLES_ENABLED to areSubtitlesEnabled,
                    SUBTITLES_LANGUAGE to subtitlesLanguage
                ),
                SEASON_NUMBER to seasonNumber,
                EPISODE_NUMBER to episodeNumber,
                CONSECUTIVE_EPISODES to consecutiveEpisodes,
                IAB_CATEGORIES to iabCategories
            )
    )

/**
 * The ad mapper uses the same shape with one flat inner object, so the title ends up at ad.title
 * and the duration at ad.duration.
 */
internal fun AdTracker.AdProperties.toEventProperties() =
    EventProperties.from(
        AD to
            EventProperties.from(
                TITLE to title,
                DURATION to durationInSeconds,
                MUTED to isMuted,
                CAMPAIGN_ID to campaignId,
                CREATIVE_ID to creativeId
            )
    )
