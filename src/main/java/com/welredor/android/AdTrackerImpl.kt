/*
 * Tracks one ad's playback for a view by turning play, pause and completion calls into MediaState
 * transitions. The furthest position reached is reported to a scoped tracker as a fraction of the
 * ad's duration. That scoped tracker is built once from the view, engagement and completion event
 * names and gets resume, pause and close calls alongside each state change. Every state change and
 * track call locks on the viewId object.
 */
package com.welredor.android

import com.welredor.android.AdTracker.AdProperties
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.internal.mediatracker.toEventProperties
import io.reactivex.Single

/**
 * Used to emit pre-roll/video ad events
 *
 * @param durationMs duration of ad in millis
 * @param viewId id of video view that will be tracked
 * @param clientContextProvider provide the client info
 * @param adProperties AdProperties such as title and campaign id
 * @param eventTracker a reference to the underlying event tracker to emit events
 * @param eventProperties shared event properties
 * @param viewEventName view event name
 * @param completionEventName completion event name
 * @param clickedEventName clicked event name
 */
internal class AdTrackerImpl(
    durationMs: Long,
    private val viewId: ViewId,
    clientContextProvider: ClientContextProvider,
    private val adProperties: AdProperties?,
    eventTracker: ContextualEventTracker,
    eventProperties: EventProperties?,
    viewEventName: String,
    private val clickedEventName: String,
    private val engagementEventName: String,
    completionEventName: String,
    private val currentTimeFunction: () -> Long,
    scopedTrackerCreator: ScopedTrackerCreator = scopedTrackerDefaultCreator
) : AdTracker {

    /**
     * Ad properties merged with the shared constructor properties; only clicked sends this
     * combined set.
     */
    private val eventProperties = EventProperties.merge(adProperties?.toEventProperties(), eventProperties)

    /**
     * A negative duration becomes 0, which equals UNKNOWN_DURATION, so no percentage is ever
     * reported for it.
     */
    private var durationMs = durationMs.coerceAtLeast(0)

    private val scopedTracker =
        scopedTrackerCreator(
            Single.just(true),
            viewEventName,
            engagementEventName,
            completionEventName,
            clientContextProvider.clientInfo(),
            eventTracker,
            Single.just(0L),
            viewId,
            EventProperties.merge(adProperties?.toEventProperties(), eventProperties),
            currentTimeFunction
        )

    /**
     * Starts paused at position 0 with nothing viewed, so the first play resumes from 0 unless a
     * position is given.
     */
    private var state: MediaState = MediaState.Running.Paused(0, 0)

    override fun track(eventName: String) = track(eventName, null)
    /**
     * Sends only the ad properties, without the shared properties passed to the constructor.
     */
    override fun trackWithAdProperties(eventName: String) =
        track(eventName, adProperties?.toEventProperties())

    override fun track(eventName: String, properties: EventProperties?) = synchronized(viewId) {
        scopedTracker.track(eventName, properties)
    }

    override fun trackWithAdProperties(eventName: String, customProperties: EventProperties) =
        track(
            eventName,
            EventProperties.merge(
                customProperties,
                adProperties?.toEventProperties()
            )
        )

    /**
     * A null positionMs keeps the paused or extrapolated position; elapsed time is measured with
     * currentTimeFunction.
     */
    override fun play(positionMs: Long?) = synchronized(viewId) {
        scopedTracker.resume()
        state = state.resume(
            position = positionMs,
            currentTime = currentTimeFunction().toLong(),
            updatePercentageViewed = ::updatePercentageViewed
        )
    }

    override fun pause() = synchronized(viewId) {
        scopedTracker.pause()
        state = state.pause(
            currentTime = currentTimeFunction().toLong(),
            updatePercentageViewed = ::updatePercentageViewed
        )
    }

    /**
     * The state is stopped before the scoped tracker is closed, so the final position is passed to
     * updatePercentageViewed while the tracker is still open.
     */
    override fun completion() = synchronized(viewId) {
        state = state.stop(
            currentTime = currentTimeFunction().toLong(),
            updatePercentageViewed = ::updatePercentageViewed
        )
        scopedTracker.close()
    }

    override fun clicked() = track(clickedEventName, eventProperties)

    private fun updatePercentageViewed(maxPositionMs: Long) {
        if (durationMs == AdTracker.UNKNOWN_DURATION) {
            return
        }

        // Clamps to the duration before dividing: with durationMs 30000, a max of 45000 gives 1.0
        // and 15000 gives 0.5.
        val percentage = maxPositionMs.coerceIn(0L..durationMs).toFloat() / durationMs.toFloat()

        if (percentage > 1F || percentage < 0F) {
            return
        }

        scopedTracker.updateContentPercentageViewed(percentage)
    }
}
