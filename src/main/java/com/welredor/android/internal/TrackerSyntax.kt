package com.welredor.android.internal

import com.welredor.android.ContextualEventTracker
import com.welredor.android.metrics.ApiFunction
import com.welredor.android.metrics.MetricTracker

/** Runs the tracker calls one after another, in the order they were made. */
internal interface FunctionQueueSyntax {
    fun queueFunction(function: () -> Unit)
}

internal interface MetricTrackerSyntax {
    val metricTracker: MetricTracker

    fun <T> ApiFunction.trackApiCall(block: () -> T): T = metricTracker.trackApiCall(this, block)
}

/** Told of each user action, which keeps the session alive. */
internal interface ActivityTrackerSyntax {
    fun trackActivity()
}

/** Told when a tracker it handed out is closed. */
internal interface TrackerInstanceSyntax<T> {
    fun onTrackerClosed(tracker: T)
}

internal interface EventTrackerSyntax {
    fun contextualEventTracker(): ContextualEventTracker
}
