package com.welredor.android

import android.net.Uri
import com.welredor.android.common.WelredorParams

/**
 * Tracker for media events.
 */
interface MediaTracker : EventTracker {

    /**
     * Tracks a view of an ad.
     *
     * @param durationMs The duration to completion of the ad in MILLISECONDS
     * @param adProperties The properties related to the ad
     *
     * @return An instance of [AdTracker] for the tracked ad.
     */
    fun trackAdView(durationMs: Long, adProperties: AdTracker.AdProperties): AdTracker

    /**
     * Sets the duration of the tracked content.
     *
     * @param duration The duration of the content
     */
    fun setDuration(duration: Long)

    /**
     * Triggers the "play" event.
     *
     * @param position The start position of the player (if it's not 0)
     */
    fun play(position: Long? = null)

    /**
     * Triggers the "pause" event.
     *
     */
    fun pause()

    /**
     * Triggers the "stop" event.
     *
     */
    fun stop()

    /**
     * Tracks the given event together with the media properties.
     */
    fun trackWithMediaProperties(
        eventName: String
    )

    fun trackWithMediaProperties(
        eventName: String,
        eventProperties: EventProperties
    )

    /**
     * The properties related to a video.
     *
     * @param title The title of the video
     * @param genre The genres associated with the video
     * @param originalLanguage The language spoken by the characters when filming
     * @param contentType The type of video (e.g. Movie, TV show, Clip, etc)
     * @param country The country which published this video
     * @param audioLanguage The language in which the audio is recorded
     * @param runtimeSec The total length of the content being played, in seconds
     * @param ageRating The content rating (e.g. U, PG-13, etc.)
     * @param areSubtitlesEnabled Whether subtitles are activated or not
     * @param subtitlesLanguage The language of the subtitles
     * @param seasonNumber The season number (if this video is an episode)
     * @param episodeNumber The episode number (if this video is an episode)
     * @param consecutiveEpisodes The number of consecutive episodes to be played, if it's a multi-video content
     * @param iabCategories The list of IAB categories (i.e. ["393", "394"])
     * */
    class VideoProperties @JvmOverloads constructor(
        val title: String? = null,
        val genre: List<String>? = null,
        val contentType: List<String>? = null,
        val country: String? = null,
        val runtimeSec: Int? = null,
        val ageRating: String? = null,
        val originalLanguage: String? = null,
        val audioLanguage: String? = null,
        val areSubtitlesEnabled: Boolean? = null,
        val subtitlesLanguage: String? = null,
        val seasonNumber: Int? = null,
        val episodeNumber: Int? = null,
        val consecutiveEpisodes: Int? = null,
        val iabCategories: List<String>? = null
    ) : WelredorParams {

        // Runs on every construction path, including Builder.build(), so a negative runtimeSec
        // always fails here with IllegalArgumentException. A null runtimeSec counts as 0 and
        // passes, so null, 0 and 120 are accepted while -1 throws.
        init {
            require((runtimeSec ?: 0) >= 0) {
                "runtimeSec should not be negative"
            }
        }

        // Compares all fourteen fields; list fields use List equality, so element order matters.
        // Any field added to the constructor must be added here and in hashCode together, or equal
        // objects could hash differently.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as VideoProperties

            if (title != other.title) return false
            if (genre != other.genre) return false
            if (contentType != other.contentType) return false
            if (country != other.country) return false
            if (runtimeSec != other.runtimeSec) return false
            if (ageRating != other.ageRating) return false
            if (originalLanguage != other.originalLanguage) return false
            if (audioLanguage != other.audioLanguage) return false
            if (areSubtitlesEnabled != other.areSubtitlesEnabled) return false
            if (subtitlesLanguage != other.subtitlesLanguage) return false
            if (seasonNumber != other.seasonNumber) return false
            if (episodeNumber != other.episodeNumber) return false
            if (consecutiveEpisodes != other.consecutiveEpisodes) return false
            if (iabCategories != other.iabCategories) return false

            return true
        }

        // Uses the usual 31-multiplier fold over the same fields and order as equals. A null field
        // contributes 0, and Int fields add their value directly. An instance with every field
        // null hashes to 0. Overflow wraps silently, which is acceptable for a hash.
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (genre?.hashCode() ?: 0)
            result = 31 * result + (contentType?.hashCode() ?: 0)
            result = 31 * result + (country?.hashCode() ?: 0)
            result = 31 * result + (runtimeSec ?: 0)
            result = 31 * result + (ageRating?.hashCode() ?: 0)
            result = 31 * result + (originalLanguage?.hashCode() ?: 0)
            result = 31 * result + (audioLanguage?.hashCode() ?: 0)
            result = 31 * result + (areSubtitlesEnabled?.hashCode() ?: 0)
            result = 31 * result + (subtitlesLanguage?.hashCode() ?: 0)
            result = 31 * result + (seasonNumber ?: 0)
            result = 31 * result + (episodeNumber ?: 0)
            result = 31 * result + (consecutiveEpisodes ?: 0)
            result = 31 * result + (iabCategories?.hashCode() ?: 0)
            return result
        }

        // trimMargin drops everything up to and including each leading '|', and it removes the
        // blank last line left by the closing quotes. The result therefore spans several lines and
        // ends with "iabCategories=...)". The runtime value is labelled "runtime", not
        // "runtimeSec".
        override fun toString(): String {
            return """VideoProperties(
                |title=$title,
                |genre=$genre,
                |contentType=$contentType,
                |country=$country,
                |runtime=$runtimeSec,
                |ageRating=$ageRating,
                |originalLanguage=$originalLanguage,
                |audioLanguage=$audioLanguage,
                |areSubtitlesEnabled=$areSubtitlesEnabled,
                |subtitlesLanguage=$subtitlesLanguage,
                |seasonNumber=$seasonNumber,
                |episodeNumber=$episodeNumber,
                |consecutiveEpisodes=$consecutiveEpisodes,
                |iabCategories=$iabCategories)
            """.trimMargin()
        }

        // Fields start null, which matches the constructor defaults. build() can be called
        // repeatedly, and each call produces a new instance from the current settings.
        class Builder {

            private var title: String? = null
            private var genre: List<String>? = null
            private var contentType: List<String>? = null
            private var country: String? = null
            private var runtimeSec: Int? = null
            private var ageRating: String? = null
            private var originalLanguage: String? = null
            private var audioLanguage: String? = null
            private var areSubtitlesEnabled: Boolean? = null
            private var subtitlesLanguage: String? = null
            private var seasonNumber: Int? = null
            private var episodeNumber: Int? = null
            private var consecutiveEpisodes: Int? = null
            private var iabCategories: List<String>? = null

            fun setTitle(title: String?): Builder = apply { this.title = title }
            fun setGenre(genre: List<String>?): Builder = apply { this.genre = genre }
            fun setContentType(contentType: List<String>?): Builder = apply { this.contentType = contentType }
            fun setCountry(country: String?): Builder = apply { this.country = country }
            fun setRuntimeSec(runtimeSec: Int?) = apply { validateAndSetRuntimeSec(runtimeSec) }
            fun setAgeRating(ageRating: String?): Builder = apply { this.ageRating = ageRating }
            fun setOriginalLanguage(originalLanguage: String?): Builder = apply {
                this.originalLanguage = originalLanguage
            }
            fun setAudioLanguage(audioLanguage: String?): Builder = apply { this.audioLanguage = audioLanguage }
            fun setAreSubtitlesEnabled(areSubtitlesEnabled: Boolean?): Builder = apply {
                this.areSubtitlesEnabled = areSubtitlesEnabled
            }
            fun setSubtitlesLanguage(subtitlesLanguage: String?): Builder = apply {
                this.subtitlesLanguage = subtitlesLanguage
            }
            fun setSeasonNumber(seasonNumber: Int?): Builder = apply { this.seasonNumber = seasonNumber }
            fun setEpisodeNumber(episodeNumber: Int?): Builder = apply { this.episodeNumber = episodeNumber }
            fun setConsecutiveEpisodes(consecutiveEpisodes: Int?): Builder = apply {
                this.consecutiveEpisodes = consecutiveEpisodes
            }
            fun setIabCategories(iabCategories: List<String>?): Builder = apply { this.iabCategories = iabCategories }

            fun build(): VideoProperties {
                // Arguments are positional, so they must follow the constructor's parameter order,
                // not the KDoc order. Several neighbours share a type (originalLanguage and
                // audioLanguage, seasonNumber and episodeNumber), so swapping them would still
                // compile and quietly store values in the wrong fields.
                return VideoProperties(
                    title,
                    genre,
                    contentType,
                    country,
                    runtimeSec,
                    ageRating,
                    originalLanguage,
                    audioLanguage,
                    areSubtitlesEnabled,
                    subtitlesLanguage,
                    seasonNumber,
                    episodeNumber,
                    consecutiveEpisodes,
                    iabCategories
                )
            }

            private fun validateAndSetRuntimeSec(value: Int?) {
                require((value ?: 0) >= 0) {
                    "runtimeSec should not be negative"
                }
                runtimeSec = value
            }
        }
    }

    /**
     * All three fields are optional, so an instance with nothing set is valid.
     */
    class PageProperties @JvmOverloads constructor(
        val title: String? = null,
        val url: Uri? = null,
        val referrer: Uri? = null
    ) : WelredorParams {

        /**
         * Compares title, url and referrer; keep this in step with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PageProperties

            if (title != other.title) return false
            if (url != other.url) return false
            if (referrer != other.referrer) return false

            return true
        }

        /**
         * Null fields contribute 0. An instance with all fields null hashes to 0.
         */
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (referrer?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PageProperties(title=$title, url=$url, referrer=$referrer)"
        }

        class Builder {

            private var title: String? = null
            private var url: Uri? = null
            private var referrer: Uri? = null

            fun setTitle(title: String?): Builder = apply { this.title = title }
            fun setUrl(url: Uri?): Builder = apply { this.url = url }
            fun setReferrer(referrer: Uri?): Builder = apply { this.referrer = referrer }

            fun build(): PageProperties {
                // url and referrer are both Uri, so swapping these positional arguments would
                // compile without error.
                return PageProperties(title, url, referrer)
            }
        }
    }

    companion object {

        /**
         * Duration to use when the duration of the content isn't known.
         */
        const val UNKNOWN_DURATION = 0L
    }
}
