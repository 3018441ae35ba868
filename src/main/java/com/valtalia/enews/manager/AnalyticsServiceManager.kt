package com.valtalia.enews.manager

import timber.log.Timber

/**
 * Tracks the reader's screens, page views and events. No analytics provider is registered in this
 * app, so they go to the log.
 */
object AnalyticsServiceManager {
    @JvmField
    val instance = this
    var initialized = false
        private set

    fun initialize() {
        initialized = true
    }

    fun trackScreenView(name: String) = Timber.d("screen: %s", name)

    fun trackEvent(label: String) = Timber.d("event: %s", label)

    fun trackPageView(pageIndex: Int, path: String, portrait: Boolean) =
        Timber.d("page %d: %s (%s)", pageIndex, path, if (portrait) "portrait" else "landscape")
}
