package com.valtalia.enews.util

import timber.log.Timber

/**
 * The reader's analytics session: it counts the reader screens that are started, so a session
 * runs while one is visible, and reports the reader's failures to the log. No analytics provider
 * is registered in this app, so nothing leaves the device.
 */
object AnalyticsService {
    var startedScreens = 0
        private set

    fun onActivityStarted() {
        startedScreens++
    }

    fun onActivityStopped() {
        if (startedScreens > 0) startedScreens--
    }

    fun onActivityNewIntent() = Timber.d("reader screen reopened")

    fun onActivityDestroyed() = Timber.d("reader screen closed")

    fun reportError() = Timber.w("the reader could not open its issue")

    fun reportMissingData() = reportError()
    fun recordFailure() = reportError()
    fun logError() = reportError()
    fun trackError() = reportError()

    fun flush() = Timber.d("analytics flushed, $startedScreens screens started")
}
