package com.welredor.android

import androidx.annotation.Keep
import com.welredor.android.common.WelredorParams

/**
 * An interface for tracking ad plays.
 */
interface AdTracker : EventTracker {

    companion object {
        /**
         * AdTrackerImpl treats this value as "no duration known" and never reports a percentage
         * viewed. A negative duration passed there is first raised to 0, so it counts as unknown
         * too.
         */
        const val UNKNOWN_DURATION = 0L
    }

    /**
     * Track "play" event. If [positionMs] is null, the position from the last play will be used
     * or `0` if this is the first `play` call.
     * In most cases, this is the call to start tracking. You may choose to only call [track]
     * for the other events.
     */
    fun play(positionMs: Long? = null)

    /**
     * Track "pause" event. Should be called when the user has paused the media.
     * This method should not be confused with any "pauses" in video loading or buffering.
     * Call [track] to track any other events.
     */
    fun pause()

    /**
     * Track "ended" event. Should be called when the media has completed.
     * Call [track] to track any other events.
     */
    fun completion()

    /**
     * Track "clicked" event. Call when the user has clicked on the video player
     * Call [track] to track any other events.
     */
    fun clicked()

    /**
     * Tracks [eventName] with the ad properties attached.
     */
    fun trackWithAdProperties(eventName: String)

    /**
     * Tracks [eventName] with [customProperties] merged with the ad properties.
     */
    fun trackWithAdProperties(eventName: String, customProperties: EventProperties)

    /**
     * Stores [AdProperties] which will be sent as properties against events.
     *
     * @property title Title of the ad.
     * @property durationInSeconds Length of the ad in seconds.
     * @property isMuted Whether ad is muted.
     * @property campaignId Campaign ID of the ad.
     * @property creativeId Creative ID of the ad.
     */
    class AdProperties @JvmOverloads constructor(
        val title: String? = null,
        durationInSeconds: Int? = null,
        val isMuted: Boolean? = null,
        val campaignId: String? = null,
        val creativeId: String? = null
    ) : WelredorParams {

        val durationInSeconds: Int? = durationInSeconds.let {
            // Elvis binds tighter than the comparison, so this reads as (it ?: 0) < 0. Null and
            // zero are allowed, and only a negative value throws.
            if (it ?: 0 < 0) throw IllegalArgumentException("Duration should not be negative")
            it
        }

        // Compares the exact runtime class, then every property. It must stay in step with
        // hashCode.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as AdProperties

            if (title != other.title) return false
            if (durationInSeconds != other.durationInSeconds) return false
            if (isMuted != other.isMuted) return false
            if (campaignId != other.campaignId) return false
            if (creativeId != other.creativeId) return false

            return true
        }

        // Uses the same five properties as equals, with null counted as 0, so equal instances hash
        // alike.
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (durationInSeconds ?: 0)
            result = 31 * result + (isMuted?.hashCode() ?: 0)
            result = 31 * result + (campaignId?.hashCode() ?: 0)
            result = 31 * result + (creativeId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AdProperties(title=$title, durationInSeconds=$durationInSeconds, isMuted=$isMuted, campaignId=$campaignId, creativeId=$creativeId)"
        }

        // @Keep stops R8/ProGuard from removing or renaming the builder, which callers outside
        // this module reach by name.
        @Keep
        class Builder {
            private var title: String? = null
            private var durationInSeconds: Int? = null
            private var isMuted: Boolean? = null
            private var campaignId: String? = null
            private var creativeId: String? = null

            fun setTitle(title: String?) = apply {
                this.title = title
            }

            /**
             * Same check as the constructor, so a negative duration fails here at set time rather
             * than later in build.
             */
            fun setDurationInSeconds(durationInSeconds: Int?) = apply {
                this.durationInSeconds = durationInSeconds.let {
                    if (it ?: 0 < 0) throw IllegalArgumentException("Duration should not be negative")
                    it
                }
            }

            fun setIsMuted(isMuted: Boolean?) = apply {
                this.isMuted = isMuted
            }

            fun setCampaignId(campaignId: String?) = apply {
                this.campaignId = campaignId
            }

            fun setCreativeId(creativeId: String?) = apply {
                this.creativeId = creativeId
            }

            /**
             * Goes through the primary constructor, so its duration check runs again on the built
             * value.
             */
            fun build() = AdProperties(
                title,
                durationInSeconds,
                isMuted,
                campaignId,
                creativeId
            )
        }
    }
}
