/*
 * Tracks one view as a series of events. The typealias fixes the constructor's parameter order,
 * and Welredor.trackPage builds its trackers through the default creator. Active time is kept as a
 * running total plus the start of the current active stretch: resume opens a stretch, and pause
 * and close add it to the total. Every event passes through track, which merges in the view's
 * properties and hands the event to the contextual tracker with the client info and view id.
 */
package com.welredor.android

import com.welredor.android.context.ClientInfo
import io.reactivex.Single

internal typealias ScopedTrackerCreator = (
    initiallyActive: Single<Boolean>,
    viewEventName: String,
    engagementEventName: String,
    completionEventName: String,
    clientInfo: ClientInfo,
    eventTracker: ContextualEventTracker,
    initialActiveTimeMs: Single<Long>,
    viewId: ViewId,
    properties: EventProperties?,
    currentTimeFunction: () -> Long
) -> ScopedTracker

/**
 * The constructor as a value of the creator type; trackPage calls it with positional arguments in
 * the typealias order.
 */
internal val scopedTrackerDefaultCreator: ScopedTrackerCreator = ::ScopedTracker

/**
 * Tracks one view: the view event when created, an engagement event with the active time when
 * paused, and at close the completion event with the active time and the furthest part of the
 * content viewed (0 to 1, when reported). Every event carries the view's properties; none is tracked
 * once closed.
 */
internal class ScopedTracker(
    initiallyActive: Single<Boolean>,
    viewEventName: String,
    private val engagementEventName: String,
    private val completionEventName: String,
    private val clientInfo: ClientInfo,
    private val eventTracker: ContextualEventTracker,
    initialActiveTimeMs: Single<Long>,
    private val viewId: ViewId,
    private val properties: EventProperties?,
    private val currentTimeFunction: () -> Long
) : PageTracker, EventTracker {

    /**
     * Both Singles are read with blockingGet during construction, so the constructor waits until
     * they emit; trackPage passes Single.just values, which emit at once.
     */
    private var activeTimeMs = initialActiveTimeMs.blockingGet()
    private var activeSince: Long? = if (initiallyActive.blockingGet()) currentTimeFunction() else null
    private var percentageViewed: Float? = null
    private var closed = false

    init {
        // Runs after every field above is set, so closed is still false and the view event goes
        // out.
        track(viewEventName, null)
    }

    override fun track(eventName: String) = track(eventName, null)

    @Synchronized
    override fun track(eventName: String, properties: EventProperties?) {
        if (closed) return
        // The view's properties are merged first and the event's second, so an event key overrides
        // a view key of the same name; with both null, null is passed on.
        eventTracker.track(eventName, EventProperties.merge(this.properties, properties), clientInfo, viewId)
    }

    @Synchronized
    override fun resume() {
        // Resuming a view that is already active keeps the earlier start, so a second resume
        // doesn't restart the stretch.
        if (!closed && activeSince == null) activeSince = currentTimeFunction()
    }

    @Synchronized
    override fun pause() {
        // A pause while inactive sends nothing. Example: total 1000, active since t=5000, paused
        // at t=8000: the total becomes 4000, and the engagement event carries that running total,
        // not only the 3000 of this stretch.
        val since = activeSince ?: return
        activeTimeMs += currentTimeFunction() - since
        activeSince = null
        track(engagementEventName, EventProperties.from(ACTIVE_TIME to activeTimeMs))
    }

    @Synchronized
    fun updateContentPercentageViewed(percentage: Float) {
        // Keeps the largest value reported; the first report is compared with 0, so a negative
        // first value is stored as 0.
        percentageViewed = maxOf(percentage, percentageViewed ?: 0F)
    }

    @Synchronized
    override fun close() {
        if (closed) return
        // An open stretch is added before the completion event; percentageViewed stays null if
        // nothing was ever reported.
        activeSince?.let { activeTimeMs += currentTimeFunction() - it }
        activeSince = null
        track(completionEventName, EventProperties.from(ACTIVE_TIME to activeTimeMs, PERCENTAGE_VIEWED to percentageViewed))
        // Set only after track, because track returns early once closed is true.
        closed = true
    }

    private companion object {
        const val ACTIVE_TIME = "active_time_ms"
        const val PERCENTAGE_VIEWED = "percentage_viewed"
    }
}
