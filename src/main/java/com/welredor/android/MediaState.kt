/*
 * Models playback as a small state machine that remembers the furthest position reached. A resumed
 * state extrapolates the current position from the wall clock as the resume position plus the time
 * elapsed since resuming, and pausing or stopping freezes that value. Every transition out of
 * Resumed, and resuming from Paused, reports the furthest position through updatePercentageViewed.
 * Stopped ignores all calls and is never left.
 */
package com.welredor.android

import kotlin.math.max

internal sealed class MediaState {

    object Stopped : MediaState()

    sealed class Running(open val maxPositionMs: Long) : MediaState() {
        data class Paused(
            override val maxPositionMs: Long,
            val pausedPosition: Long
        ) : Running(maxPositionMs)

        data class Resumed(
            val resumedTimestamp: Long,
            val resumedPosition: Long,
            override val maxPositionMs: Long
        ) : Running(maxPositionMs)
    }

    fun resume(
        position: Long?,
        currentTime: Long,
        updatePercentageViewed: (Long) -> Unit
    ): MediaState {
        // Negative positions are treated as the start of the media
        val validPosition = position?.coerceAtLeast(0)
        return when (this) {
            is Running.Paused -> Running.Resumed(
                currentTime,
                validPosition ?: pausedPosition,
                max(validPosition ?: 0L, this.maxPositionMs)
            ).apply {
                // An explicit position counts toward the max even if it was never played, so
                // play(20000) after a pause records 20000.
                updatePercentageViewed(
                    maxPositionMs
                )
            }
            is Running.Resumed -> {
                // Already playing - however, the percentage viewed could still be updated.
                val currentPosition = resumedPosition + (currentTime - resumedTimestamp)
                // Example: resumed at position 2000 at time 1000 and called at 4000 gives 5000; an
                // explicit position of 1000 moves playback back, but the max stays at least 5000.
                val newPosition = validPosition ?: currentPosition
                val newMaxPosition = max(
                    validPosition ?: 0L,
                    max((currentPosition), this.maxPositionMs)
                )
                Running.Resumed(
                    currentTime,
                    newPosition,
                    newMaxPosition
                ).apply {
                    updatePercentageViewed(
                        maxPositionMs
                    )
                }
            }
            Stopped -> this
        }
    }

    fun pause(
        currentTime: Long,
        updatePercentageViewed: (Long) -> Unit
    ) = when (this) {
        is Running.Paused -> this
        is Running.Resumed -> this.let { current ->
            val currentPosition = current.resumedPosition + (currentTime - current.resumedTimestamp)

            // Example: resumed at 0 at time 1000 and paused at 3500 freezes the position at 2500.
            Running.Paused(
                maxPositionMs = max(currentPosition, current.maxPositionMs),
                pausedPosition = currentPosition
            )
        }.apply {
            updatePercentageViewed(
                maxPositionMs
            )
        }
        Stopped -> this
    }

    fun stop(
        currentTime: Long,
        updatePercentageViewed: (Long) -> Unit
    ) = when (this) {
        is Running.Paused -> MediaState.Stopped
        is Running.Resumed -> {
            // Stopping from Paused reports nothing; from Resumed the extrapolated position is
            // folded into the max and reported once before Stopped.
            val currentPosition = resumedPosition + (currentTime - resumedTimestamp)
            updatePercentageViewed(max(currentPosition, maxPositionMs))
            Stopped
        }
        Stopped -> this
    }
}
